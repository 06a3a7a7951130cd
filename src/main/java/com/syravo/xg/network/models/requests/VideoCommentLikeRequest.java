package com.syravo.xg.network.models.requests;

/**
 * Holds a comment id, a type and a member id, each set through its own setter and null until then.
 */
public class VideoCommentLikeRequest {
    String commentId;
    String type;
    String memberId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
