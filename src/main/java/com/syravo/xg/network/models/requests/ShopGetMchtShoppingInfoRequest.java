/*
 * Pairs a mchtId with a member id, both fixed at construction.
 */
package com.syravo.xg.network.models.requests;

public class ShopGetMchtShoppingInfoRequest {
    String mchtId;
    String memberId;

    public ShopGetMchtShoppingInfoRequest(String mchtId, String memberId) {
        this.mchtId = mchtId;
        this.memberId = memberId;
    }
}
