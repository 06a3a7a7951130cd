/*
 * Has the same member id, type and page as IntegralMallRequest plus a product type id, which the
 * constructor takes third, between type and page.
 */
package com.syravo.xg.network.models.requests;

public class IntegralMallCustomsByProductTypeIdRequest {
    String memberId;
    String type;
    String productTypeId;
    String currentPage;

    public IntegralMallCustomsByProductTypeIdRequest(String memberId, String type, String productTypeId, String currentPage) {
        this.memberId = memberId;
        this.type = type;
        this.productTypeId = productTypeId;
        this.currentPage = currentPage;
    }
}
