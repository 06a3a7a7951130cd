/*
 * Identifies an order by member and sub-order id, optionally with a combined order id.
 */
package com.syravo.xg.network.models.requests;

public class OrderDetailRequest {
    String memberId;
    String subOrderId;
    String combineOrderId;

    public OrderDetailRequest(String memberId, String subOrderId) {
        this.memberId = memberId;
        this.subOrderId = subOrderId;
    }

    /**
     * Here the second argument is combineOrderId and subOrderId moves to third, so a call that
     * swaps them assigns each id to the other field.
     */
    public OrderDetailRequest(String memberId, String combineOrderId, String subOrderId) {
        this.memberId = memberId;
        this.combineOrderId = combineOrderId;
        this.subOrderId = subOrderId;
    }
}
