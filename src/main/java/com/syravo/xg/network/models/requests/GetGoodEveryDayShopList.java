/*
 * Has the same four String fields as GetGoodEveryDayProductList but offers two constructors, which
 * differ only in whether categoryAdType is set.
 */
package com.syravo.xg.network.models.requests;

public class GetGoodEveryDayShopList {
    String sourceProductTypeId;
    String currentPage;
    String memberId;
    String categoryAdType;

    /**
     * Leaves categoryAdType null; use the four-argument constructor below when that value is
     * needed.
     */
    public GetGoodEveryDayShopList(String sourceProductTypeId, String currentPage, String memberId) {
        this.sourceProductTypeId = sourceProductTypeId;
        this.currentPage = currentPage;
        this.memberId = memberId;
    }

    public GetGoodEveryDayShopList(String sourceProductTypeId, String currentPage, String memberId, String categoryAdType) {
        this.sourceProductTypeId = sourceProductTypeId;
        this.currentPage = currentPage;
        this.memberId = memberId;
        this.categoryAdType = categoryAdType;
    }
}
