/*
 * Pairs a member id with a device id, both set at construction.
 */
package com.syravo.xg.network.models.requests;

public class ExitLoginRequset {
    String memberId;
    String deviceId;

    public ExitLoginRequset(String memberId, String deviceId) {
        this.memberId = memberId;
        this.deviceId = deviceId;
    }
}
