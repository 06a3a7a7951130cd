/*
 * Holds page, member id and product type id as strings; each has a setter, and any field not set
 * stays null.
 */
package com.syravo.xg.network.models.requests;

public class GetProductCouponListRequest {
    String currentPage;
    String memberId;
    String productTypeId;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }
}
