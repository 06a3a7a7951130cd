/*
 * Holds a member id and a couponRainId; the constructor sets both, and they cannot be changed
 * afterwards.
 */
package com.syravo.xg.network.models.requests;

public class CouponRainParticipateRequest {
    String memberId;
    String couponRainId;

    public CouponRainParticipateRequest(String memberId, String couponRainId) {
        this.memberId = memberId;
        this.couponRainId = couponRainId;
    }
}
