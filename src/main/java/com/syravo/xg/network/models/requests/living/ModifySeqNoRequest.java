/*
 * Request to set a sequence number for one product in a live scene, with the member id; all four
 * values are strings written through setters.
 */
package com.syravo.xg.network.models.requests.living;

public class ModifySeqNoRequest {
    String seqNo;
    String liveSceneId;
    String memberId;
    String liveSceneProductId;

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setLiveSceneProductId(String liveSceneProductId) {
        this.liveSceneProductId = liveSceneProductId;
    }
}
