/*
 * Holds product id, member id and refId, all fixed by the constructor in that argument order.
 */
package com.syravo.xg.network.models.requests;

public class GetThirdPartyProductBaseInfoRequest {
    String productId;
    String memberId;
    String refId;

    public GetThirdPartyProductBaseInfoRequest(String productId, String memberId, String refId) {
        this.productId = productId;
        this.memberId = memberId;
        this.refId = refId;
    }
}
