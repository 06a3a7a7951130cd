/*
 * Asks for one page of products by sourceProductTypeId for a member, with categoryAdType as a
 * further value; the single constructor sets all four Strings.
 */
package com.syravo.xg.network.models.requests;

public class GetGoodEveryDayProductList {
    String sourceProductTypeId;
    String currentPage;
    String memberId;
    String categoryAdType;

    public GetGoodEveryDayProductList(String sourceProductTypeId, String currentPage, String memberId, String categoryAdType) {
        this.sourceProductTypeId = sourceProductTypeId;
        this.currentPage = currentPage;
        this.memberId = memberId;
        this.categoryAdType = categoryAdType;
    }
}
