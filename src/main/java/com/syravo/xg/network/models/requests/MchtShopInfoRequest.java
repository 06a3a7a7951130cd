/*
 * Holds mchtId and member id, each set by a setter and null until then.
 */
package com.syravo.xg.network.models.requests;

public class MchtShopInfoRequest {
    String mchtId;
    String memberId;

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
