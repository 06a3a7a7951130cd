/*
 * Wraps one product type id given at construction.
 */
package com.syravo.xg.network.models.requests;

public class ShoppingMallContentRequest {
    String productTypeId;

    public ShoppingMallContentRequest(String productTypeId) {
        this.productTypeId = productTypeId;
    }
}
