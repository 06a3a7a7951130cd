/*
 * Four strings, type, adCatalog, memberId and productTypeId, set once by the constructor in that
 * order, with no accessors.
 */
package com.syravo.xg.network.models.requests;

public class AdByproductTypeIdRequest {
    String type;
    String adCatalog;
    String memberId;
    String productTypeId;

    public AdByproductTypeIdRequest(String type, String adCatalog, String memberId, String productTypeId) {
        this.type = type;
        this.adCatalog = adCatalog;
        this.memberId = memberId;
        this.productTypeId = productTypeId;
    }
}
