/*
 * Wraps a single mchtId given at construction.
 */
package com.syravo.xg.network.models.requests;

public class ShopStoryRequest {
    String mchtId;

    public ShopStoryRequest(String mchtId) {
        this.mchtId = mchtId;
    }
}
