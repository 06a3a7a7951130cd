/*
 * Holds member id, modelId and activity id, all fixed by the constructor in that order.
 */
package com.syravo.xg.network.models.requests;

public class MemberFavoritesRequest {
    String memberId;
    String modelId;
    String activityId;

    public MemberFavoritesRequest(String memberId, String modelId, String activityId) {
        this.memberId = memberId;
        this.modelId = modelId;
        this.activityId = activityId;
    }
}
