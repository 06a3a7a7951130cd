package com.syravo.xg.network.models.requests;

public class ProductInfoRequest {
    String memberId;
    String liveSceneId;
    String productId;
    String sourceNicheId;
    String keepIdentify;

    public ProductInfoRequest(String memberId, String liveSceneId, String productId, String sourceNicheId, String keepIdentify) {
        this.memberId = memberId;
        this.liveSceneId = liveSceneId;
        this.productId = productId;
        this.sourceNicheId = sourceNicheId;
        this.keepIdentify = keepIdentify;
    }
}
