/*
 * Carries five String values for a lookup by activityCouponId; the constructor assigns all of them
 * in the order shown, and none can change afterwards.
 */
package com.syravo.xg.network.models.requests;

public class CouponByIdRequest {
    String activityCouponId;
    String liveSceneId;
    String expressAreaId;
    String memberId;
    String type;

    public CouponByIdRequest(String activityCouponId, String liveSceneId, String expressAreaId, String memberId, String type) {
        this.activityCouponId = activityCouponId;
        this.liveSceneId = liveSceneId;
        this.expressAreaId = expressAreaId;
        this.memberId = memberId;
        this.type = type;
    }
}
