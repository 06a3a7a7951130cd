package com.syravo.xg.network.models.requests;

public class OrderDetailRequest {
    String memberId;
    String subOrderId;
    String orderId;
    String orderType;

    public OrderDetailRequest(String memberId, String subOrderId) {
        this.memberId = memberId;
        this.subOrderId = subOrderId;
    }

    public OrderDetailRequest(String memberId, String orderId, String orderType) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.orderType = orderType;
    }
}
