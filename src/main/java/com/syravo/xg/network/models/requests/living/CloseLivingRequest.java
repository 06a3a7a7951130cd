package com.syravo.xg.network.models.requests.living;

/**
 * Pairs a liveSceneId with a member id, both set through setters and null until then.
 */
public class CloseLivingRequest {
    String liveSceneId;
    String memberId;

    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
