/*
 * Gathers the inputs for an order, including a list of ShoppincarActivity entries, and takes all
 * of them through one constructor.
 */
package com.syravo.xg.network.models.requests;

import com.syravo.xg.models.ShoppincarActivity;

import java.util.List;

public class AddOrderInforRequest {
    String memberId;
    String memberName;
    String orderType;
    String couponId;
    String addressId;
    String remark;
    List<ShoppincarActivity> shopList;

    public AddOrderInforRequest(String memberId, String memberName, String orderType, String couponId, String addressId, String remark, List<ShoppincarActivity> shopList) {
        this.memberId = memberId;
        this.memberName = memberName;
        this.orderType = orderType;
        this.couponId = couponId;
        this.addressId = addressId;
        this.remark = remark;
        // Stores the list reference as given, not a copy, so later changes the caller makes to
        // that list show up in this request.
        this.shopList = shopList;
    }
}
