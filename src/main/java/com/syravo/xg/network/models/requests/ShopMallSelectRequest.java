/*
 * Builds a selection query in which member, liveSceneId and type are fixed at construction, while
 * product type, search text and brand are optional filters set afterwards.
 */
package com.syravo.xg.network.models.requests;

public class ShopMallSelectRequest {
    String memberId;
    String liveSceneId;
    String type;
    String productTypeId;
    String searchName;
    String brandId;

    public ShopMallSelectRequest(String memberId, String liveSceneId, String type) {
        this.memberId = memberId;
        this.liveSceneId = liveSceneId;
        this.type = type;
    }

    /**
     * Left null when not called, as are the search and brand filters.
     */
    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
