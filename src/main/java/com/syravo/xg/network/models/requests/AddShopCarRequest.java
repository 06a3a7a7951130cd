/*
 * Describes one item added to the cart: eight fields come from the constructor, and two optional
 * extras are set afterwards.
 */
package com.syravo.xg.network.models.requests;

public class AddShopCarRequest {
    String memberId;
    String skuId;
    String productItemId;
    String quantity;
    String productId;
    String cInstructId;
    String cInstruParam;
    String type;
    String liveSceneId;
    String sourceNicheId;

    public AddShopCarRequest(String memberId, String skuId, String productItemId, String quantity, String productId, String cInstructId, String cInstruParam, String type) {
        this.memberId = memberId;
        this.skuId = skuId;
        this.productItemId = productItemId;
        this.quantity = quantity;
        this.productId = productId;
        this.cInstructId = cInstructId;
        this.cInstruParam = cInstruParam;
        this.type = type;
    }

    /**
     * Overwrites the type passed to the constructor, so the last value assigned is the one kept.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The constructor does not take liveSceneId or sourceNicheId, so both stay null unless set
     * here or by the setter below.
     */
    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    public void setSourceNicheId(String sourceNicheId) {
        this.sourceNicheId = sourceNicheId;
    }
}
