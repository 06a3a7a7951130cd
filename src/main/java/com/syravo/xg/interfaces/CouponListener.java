/*
 * Pairs a coupon id with the server's receive-coupon response; both are public fields set by the
 * constructor.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.ReceiveCouponResponse;

public class CouponListener {
    public CouponListener(String couponId, ReceiveCouponResponse response) {
        this.couponId = couponId;
        this.response = response;
    }

    public String couponId;

    public ReceiveCouponResponse response;
}
