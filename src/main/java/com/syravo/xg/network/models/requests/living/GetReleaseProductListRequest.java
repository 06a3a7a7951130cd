/*
 * Request parameters for a paged, searchable product list. It holds a member, a live scene, a
 * merchant id, a page, a type and search text, all as strings set one by one through setters.
 */
package com.syravo.xg.network.models.requests.living;

public class GetReleaseProductListRequest {
    String memberId;
    String liveSceneId;
    String mchtId;
    /**
     * The page number is kept as a string, so callers must format it themselves.
     */
    String currentPage;
    String type;
    String searchContent;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
