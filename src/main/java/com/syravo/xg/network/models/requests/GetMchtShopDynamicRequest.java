/*
 * Setter-only pair of a member id and a mchtShopDynamicId, both null until set.
 */
package com.syravo.xg.network.models.requests;

public class GetMchtShopDynamicRequest {
    String memberId;
    String mchtShopDynamicId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMchtShopDynamicId(String mchtShopDynamicId) {
        this.mchtShopDynamicId = mchtShopDynamicId;
    }
}
