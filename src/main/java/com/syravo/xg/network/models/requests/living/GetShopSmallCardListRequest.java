/*
 * Request for one page of small cards in a live scene, with the member id; fields are set only
 * through the setters.
 */
package com.syravo.xg.network.models.requests.living;

public class GetShopSmallCardListRequest {
    String liveSceneId;
    String memberId;
    /**
     * The page number is a string here, not an int.
     */
    String currentPage;

    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
