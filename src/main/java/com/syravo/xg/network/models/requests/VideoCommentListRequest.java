package com.syravo.xg.network.models.requests;

/**
 * Holds a page, a video id and a member id for a paged comment list, each set through a setter and
 * null until then.
 */
public class VideoCommentListRequest {
    String currentPage;
    String videoId;
    String memberId;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
