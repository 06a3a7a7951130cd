/*
 * Carries a new quantity for one cart item, identified by productType and itemId; the quantity is
 * passed as a String.
 */
package com.syravo.xg.network.models.requests;

public class EditShoppingcarRequest {
    String memberId;
    String productType;
    String itemId;
    String quantity;

    public EditShoppingcarRequest(String memberId, String productType, String itemId, String quantity) {
        this.memberId = memberId;
        this.productType = productType;
        this.itemId = itemId;
        this.quantity = quantity;
    }
}
