/*
 * Mutable holder with only the implicit default constructor; each of its four String fields is
 * null until its setter runs, so callers set what they need before use.
 */
package com.syravo.xg.network.models.requests;

public class AttentionMchtRequest {
    String mchtId;
    String memberId;
    String type;
    String videoId;

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
