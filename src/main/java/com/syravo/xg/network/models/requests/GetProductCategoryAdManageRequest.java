/*
 * Bundles a source product type id, an ad type and a member id, all given at construction; no
 * setters exist to change them later.
 */
package com.syravo.xg.network.models.requests;

public class GetProductCategoryAdManageRequest {
    String sourceProductTypeId;
    String categoryAdType;
    String memberId;

    public GetProductCategoryAdManageRequest(String sourceProductTypeId, String categoryAdType, String memberId) {
        this.sourceProductTypeId = sourceProductTypeId;
        this.categoryAdType = categoryAdType;
        this.memberId = memberId;
    }
}
