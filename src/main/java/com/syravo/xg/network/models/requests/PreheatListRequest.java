/*
 * Holds member, activity, model and live scene ids, all four set by the constructor in that order.
 */
package com.syravo.xg.network.models.requests;

public class PreheatListRequest {
    String memberId;
    String activityId;
    String modelId;
    String liveSceneId;

    public PreheatListRequest(String memberId, String activityId, String modelId, String liveSceneId) {
        this.memberId = memberId;
        this.activityId = activityId;
        this.modelId = modelId;
        this.liveSceneId = liveSceneId;
    }
}
