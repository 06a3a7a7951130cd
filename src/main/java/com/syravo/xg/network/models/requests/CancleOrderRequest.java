/*
 * Names the order to cancel, its member and a free-text reason, all set at construction.
 */
package com.syravo.xg.network.models.requests;

public class CancleOrderRequest {
    String memberId;
    String orderId;
    String cancelReason;

    public CancleOrderRequest(String memberId, String orderId, String cancelReason) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.cancelReason = cancelReason;
    }
}
