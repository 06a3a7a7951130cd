/*
 * Pairs a member id with an order id, both set by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class RefundInfoRequest {
    String memberId;
    String orderId;

    public RefundInfoRequest(String memberId, String orderId) {
        this.memberId = memberId;
        this.orderId = orderId;
    }
}
