package com.syravo.xg.network.models.requests;

/**
 * Holds a device id, a member id and a video id for one play record, each null until its setter
 * runs.
 */
public class VideoPlayHistoryRequest {
    String deviceId;
    String memberId;
    String videoId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
