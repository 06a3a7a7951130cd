package com.syravo.xg.network.models.requests;

/**
 * Holds a video id, the comment text and a member id, each set through its own setter and null
 * until then.
 */
public class VideoCommentRequest {
    String videoId;
    String content;
    String memberId;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
