package com.syravo.xg.network.models.requests;

public class DeleteOrderRequest {
    String memberId;
    String orderId;
    String orderType;

    public DeleteOrderRequest(String memberId, String orderId, String orderType) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.orderType = orderType;
    }
}
