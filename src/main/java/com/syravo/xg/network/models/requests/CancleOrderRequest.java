package com.syravo.xg.network.models.requests;

public class CancleOrderRequest {
    String memberId;
    String orderAmount;
    String orderId;

    public CancleOrderRequest(String memberId, String orderAmount, String orderId) {
        this.memberId = memberId;
        this.orderAmount = orderAmount;
        this.orderId = orderId;
    }
}
