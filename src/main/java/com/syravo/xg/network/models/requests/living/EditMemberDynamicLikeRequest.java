package com.syravo.xg.network.models.requests.living;

/**
 * Holds member id, release id, type and like count through setters; the count is a string, so a
 * number must be converted to text first.
 */
public class EditMemberDynamicLikeRequest {
    String memberId;
    String releaseId;
    String type;
    String likeCount;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }
}
