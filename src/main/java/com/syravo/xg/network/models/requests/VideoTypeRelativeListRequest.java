package com.syravo.xg.network.models.requests;

/**
 * Holds a paged related-video query with a member, a page, one videoId and a videoIds string, each
 * set separately and null until set.
 */
public class VideoTypeRelativeListRequest {
    String memberId;
    String currentPage;
    String videoId;
    String videoIds;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Kept apart from videoId, so both can be set on the same request.
     */
    public void setVideoIds(String videoIds) {
        this.videoIds = videoIds;
    }
}
