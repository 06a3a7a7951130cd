/*
 * Mutable holder with only the default constructor, so each of the four fields stays null until
 * its setter is called. Both memberDynamicId and mchtShopDynamicId can be set, and nothing here
 * makes callers choose one.
 */
package com.syravo.xg.network.models.requests;

public class AddMemberDynamicForwardRequest {
    String type;
    String memberDynamicId;
    String mchtShopDynamicId;
    String memberId;

    public void setType(String type) {
        this.type = type;
    }

    public void setMemberDynamicId(String memberDynamicId) {
        this.memberDynamicId = memberDynamicId;
    }

    public void setMchtShopDynamicId(String mchtShopDynamicId) {
        this.mchtShopDynamicId = mchtShopDynamicId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
