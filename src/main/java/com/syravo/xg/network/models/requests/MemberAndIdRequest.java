/*
 * Built either empty or with member, live scene and activity ids; productId and type are filled
 * only by setters.
 */
package com.syravo.xg.network.models.requests;

public class MemberAndIdRequest {
    String memberId;
    String liveSceneId;
    String activityId;
    String productId;
    String type;

    public MemberAndIdRequest() {
    }

    /**
     * This is the only way to set liveSceneId and activityId, since neither has a setter; the
     * no-argument constructor leaves both null.
     */
    public MemberAndIdRequest(String memberId, String liveSceneId, String activityId) {
        this.memberId = memberId;
        this.liveSceneId = liveSceneId;
        this.activityId = activityId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
