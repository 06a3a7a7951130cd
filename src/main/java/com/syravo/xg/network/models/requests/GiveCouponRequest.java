/*
 * Carries a phone number, a coupon id and a member id, all given to the constructor in that order.
 */
package com.syravo.xg.network.models.requests;

public class GiveCouponRequest {
    String phone;
    String couponId;
    String memberId;

    public GiveCouponRequest(String phone, String couponId, String memberId) {
        this.phone = phone;
        this.couponId = couponId;
        this.memberId = memberId;
    }
}
