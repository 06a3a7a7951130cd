/*
 * Setter-only holder for an order detail line, a quantity and a service type. The quantity is a
 * String, and every field stays null until its setter runs.
 */
package com.syravo.xg.network.models.requests;

public class CustomerServiceAmountRequest {
    String orderDtlId;
    String quantity;
    String serviceType;
    String memberId;

    public void setOrderDtlId(String orderDtlId) {
        this.orderDtlId = orderDtlId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
