/*
 * Holds a log entry id, a member id and couponQty. The quantity is a String, so no numeric range
 * is checked here.
 */
package com.syravo.xg.network.models.requests;

public class CouponRainSettleRequest {
    String couponRainLogId;
    String memberId;
    String couponQty;

    public CouponRainSettleRequest(String couponRainLogId, String memberId, String couponQty) {
        this.couponRainLogId = couponRainLogId;
        this.memberId = memberId;
        this.couponQty = couponQty;
    }
}
