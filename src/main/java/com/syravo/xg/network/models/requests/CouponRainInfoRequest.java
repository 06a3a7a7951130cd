/*
 * Wraps only a member id, set once by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class CouponRainInfoRequest {
    String memberId;

    public CouponRainInfoRequest(String memberId) {
        this.memberId = memberId;
    }
}
