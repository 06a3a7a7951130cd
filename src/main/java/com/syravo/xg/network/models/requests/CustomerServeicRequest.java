/*
 * Holds a member id, an order id and a type, all assigned once by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class CustomerServeicRequest {
    String memberId;
    String orderId;
    String type;

    public CustomerServeicRequest(String memberId, String orderId, String type) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.type = type;
    }
}
