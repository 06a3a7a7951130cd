package com.syravo.xg.network.models.requests.living;

/**
 * Holds a member id, a type, a liveSceneId and a product id for one edit, each set through its own
 * setter and null until then.
 */
public class EditLiveSceneProductRequest {
    String memberId;
    String type;
    String liveSceneId;
    String productId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
