/*
 * Holds a page number and two product type ids, all as text fixed at construction.
 */
package com.syravo.xg.network.models.requests;

public class ShoppingMallDataRequest {
    String currentPage;
    String productTypeOne;
    String productTypeTwo;

    public ShoppingMallDataRequest(String currentPage, String productTypeOne, String productTypeTwo) {
        this.currentPage = currentPage;
        this.productTypeOne = productTypeOne;
        this.productTypeTwo = productTypeTwo;
    }
}
