package com.syravo.xg.network.models.requests.living;

/**
 * Holds a paged list query for one liveSceneId with member, type and page, each set separately as
 * text and null until set.
 */
public class GetLiveAnchorOrCardingListRequest {
    String liveSceneId;
    String memberId;
    String type;
    String currentPage;

    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
