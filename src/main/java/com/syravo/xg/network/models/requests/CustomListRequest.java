/*
 * Asks for one page of a list by productTypeId and adCatalog, with the page number passed as an
 * int.
 */
package com.syravo.xg.network.models.requests;

public class CustomListRequest {
    String productTypeId;
    String adCatalog;
    int currentPage;

    public CustomListRequest(String productTypeId, String adCatalog, int currentPage) {
        this.productTypeId = productTypeId;
        this.adCatalog = adCatalog;
        this.currentPage = currentPage;
    }
}
