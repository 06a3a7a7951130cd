/*
 * Setter-only holder for paying a deposit order: member, product, item, quantity, pay id and
 * remarks are each null until set. totalQuantity is a String, so no numeric check is applied to
 * it.
 */
package com.syravo.xg.network.models.requests;

public class DepositOrderPayRequest {
    String memberId;
    String productId;
    String totalQuantity;
    String payId;
    String productItemId;
    String remarks;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setProductItemId(String productItemId) {
        this.productItemId = productItemId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
