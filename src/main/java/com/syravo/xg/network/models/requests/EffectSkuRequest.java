/*
 * Holds a product, a product item and a quantity for a member; all four are Strings set by the
 * constructor.
 */
package com.syravo.xg.network.models.requests;

public class EffectSkuRequest {
    String memberId;
    String productId;
    String productItemId;
    String quantity;

    public EffectSkuRequest(String memberId, String productId, String productItemId, String quantity) {
        this.memberId = memberId;
        this.productId = productId;
        this.productItemId = productItemId;
        this.quantity = quantity;
    }
}
