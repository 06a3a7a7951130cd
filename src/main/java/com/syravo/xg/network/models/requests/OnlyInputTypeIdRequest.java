package com.syravo.xg.network.models.requests;

public class OnlyInputTypeIdRequest {
    String liveSceneId;

    public OnlyInputTypeIdRequest(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }
}
