package com.syravo.xg.network.models.requests;

/**
 * Wraps one channel name given at construction.
 */
public class VersionUpdateRequest {
    String channelName;

    public VersionUpdateRequest(String channelName) {
        this.channelName = channelName;
    }
}
