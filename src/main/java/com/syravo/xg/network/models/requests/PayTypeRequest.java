/*
 * Holds member id, order id and order type, all fixed by the constructor in that order.
 */
package com.syravo.xg.network.models.requests;

public class PayTypeRequest {
    String memberId;
    String orderId;
    String orderType;

    public PayTypeRequest(String memberId, String orderId, String orderType) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.orderType = orderType;
    }
}
