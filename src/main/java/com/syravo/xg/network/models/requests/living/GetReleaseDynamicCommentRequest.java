package com.syravo.xg.network.models.requests.living;

/**
 * Holds a comment list query for one release: member, release id, page and endCommentId, each set
 * through its own setter and null until then.
 */
public class GetReleaseDynamicCommentRequest {
    String memberId;
    String releaseId;
    String currentPage;
    String endCommentId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setEndCommentId(String endCommentId) {
        this.endCommentId = endCommentId;
    }
}
