package com.syravo.xg.network.models.requests.living;

/**
 * Holds a member id, a release id and the comment text for one new comment, each set through its
 * own setter.
 */
public class AddReleaseDynamicCommentRequest {
    String memberId;
    String releaseId;
    String comment;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
