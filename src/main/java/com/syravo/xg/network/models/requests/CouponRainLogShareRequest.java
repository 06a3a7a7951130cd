/*
 * Refers to one coupon rain log entry and a member id, both fixed when the object is built.
 */
package com.syravo.xg.network.models.requests;

public class CouponRainLogShareRequest {
    String couponRainLogId;
    String memberId;

    public CouponRainLogShareRequest(String couponRainLogId, String memberId) {
        this.couponRainLogId = couponRainLogId;
        this.memberId = memberId;
    }
}
