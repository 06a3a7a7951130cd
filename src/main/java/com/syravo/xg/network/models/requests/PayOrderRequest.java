/*
 * Holds an order's member and product ids, item and shopping ids, address id and address text,
 * remark, postage flag and invoice title. All nine are strings set once by the constructor, with
 * addressId and address as separate arguments five and seven and the remark between them.
 */
package com.syravo.xg.network.models.requests;

public class PayOrderRequest {
    String memberId;
    String productId;
    String productItemIds;
    String shoppingIds;
    String addressId;
    String remark;
    String address;
    String isContainPostage;
    String invoiceTitle;

    public PayOrderRequest(String memberId, String productId, String productItemIds, String shoppingIds, String addressId, String remark, String address, String isContainPostage, String invoiceTitle) {
        this.memberId = memberId;
        this.productId = productId;
        this.productItemIds = productItemIds;
        this.shoppingIds = shoppingIds;
        this.addressId = addressId;
        this.remark = remark;
        this.address = address;
        this.isContainPostage = isContainPostage;
        this.invoiceTitle = invoiceTitle;
    }
}
