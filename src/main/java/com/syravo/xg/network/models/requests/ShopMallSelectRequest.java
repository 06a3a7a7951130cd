package com.syravo.xg.network.models.requests;

public class ShopMallSelectRequest {
    String memberId;
    String liveSceneId;
    String type;

    public ShopMallSelectRequest(String memberId, String liveSceneId, String type) {
        this.memberId = memberId;
        this.liveSceneId = liveSceneId;
        this.type = type;
    }
}
