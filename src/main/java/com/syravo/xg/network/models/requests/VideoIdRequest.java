package com.syravo.xg.network.models.requests;

/**
 * Holds one video id, null until setId is called.
 */
public class VideoIdRequest {
    String id;

    public void setId(String id) {
        this.id = id;
    }
}
