/*
 * Carries both an orderId and a combineOrderId; the constructor stores both values without
 * checking them against each other.
 */
package com.syravo.xg.network.models.requests;

public class DeleteOrderRequest {
    String memberId;
    String orderId;
    String combineOrderId;

    public DeleteOrderRequest(String memberId, String orderId, String combineOrderId) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.combineOrderId = combineOrderId;
    }
}
