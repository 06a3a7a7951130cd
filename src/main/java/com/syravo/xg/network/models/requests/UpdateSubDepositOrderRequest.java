package com.syravo.xg.network.models.requests;

/**
 * Pairs an order id with a member id; the order id comes first in the constructor.
 */
public class UpdateSubDepositOrderRequest {
    String orderId;
    String memberId;

    public UpdateSubDepositOrderRequest(String orderId, String memberId) {
        this.orderId = orderId;
        this.memberId = memberId;
    }
}
