/*
 * Carries values for one SKU request. The seven-argument constructor sets product, member, SKU,
 * quantity, model, cInstructId and cInstruParam, while the empty constructor leaves every field
 * null for setters to fill. The prop fields and id are reachable only through setters, and only
 * propId and propValId can be read back; quantity is text, so no numeric check is made here.
 */
package com.syravo.xg.network.models.requests;

public class SkuRequest {
    String productId;
    String memberId;
    String skuId;
    String quantity;
    String modelId;
    String cInstructId;
    String cInstruParam;
    String propId;
    String id;
    String propName;
    String propValId;

    /**
     * Leaves every field null; memberId and the prop fields must be set afterwards as needed.
     */
    public SkuRequest() {
    }

    /**
     * Does not touch propId, id, propName or propValId, which stay null unless set later.
     */
    public SkuRequest(String productId, String memberId, String skuId, String quantity, String modelId, String cInstructId, String cInstruParam) {
        this.productId = productId;
        this.memberId = memberId;
        this.skuId = skuId;
        this.quantity = quantity;
        this.modelId = modelId;
        this.cInstructId = cInstructId;
        this.cInstruParam = cInstruParam;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPropId() {
        return propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropValId() {
        return propValId;
    }

    public void setPropValId(String propValId) {
        this.propValId = propValId;
    }
}
