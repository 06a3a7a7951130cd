/*
 * Wraps one product id, set only in the constructor.
 */
package com.syravo.xg.network.models.requests;

public class ProductIdRequest {
    String productId;

    public ProductIdRequest(String productId) {
        this.productId = productId;
    }
}
