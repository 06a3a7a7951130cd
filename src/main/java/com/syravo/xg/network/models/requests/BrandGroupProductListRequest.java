/*
 * Asks for one page of a product list by modelId, with the page number passed as a String.
 */
package com.syravo.xg.network.models.requests;

public class BrandGroupProductListRequest {
    String currentPage;
    String modelId;

    public BrandGroupProductListRequest(String currentPage, String modelId) {
        this.currentPage = currentPage;
        this.modelId = modelId;
    }
}
