package com.syravo.xg.network.models.requests;

public class CustomListRequest {
    String liveSceneId;
    String modelId;
    int mainCateId;

    public CustomListRequest(String liveSceneId, String modelId, int mainCateId) {
        this.liveSceneId = liveSceneId;
        this.modelId = modelId;
        this.mainCateId = mainCateId;
    }
}
