/*
 * Pairs an id with a member id, each set by its own setter.
 */
package com.syravo.xg.network.models.requests;

public class GetProductRelativeCouponInfoRequest {
    String id;
    String memberId;

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
