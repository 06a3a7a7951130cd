/*
 * Holds a member id and a type, both given to the constructor.
 */
package com.syravo.xg.network.models.requests;

public class CouponByIDResponse {
    String memberId;
    String type;

    public CouponByIDResponse(String memberId, String type) {
        this.memberId = memberId;
        this.type = type;
    }
}
