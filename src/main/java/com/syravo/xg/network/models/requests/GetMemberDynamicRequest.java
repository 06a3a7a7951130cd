/*
 * Holds a member id and a dynamic entry id, each filled through its own setter and null until
 * then.
 */
package com.syravo.xg.network.models.requests;

public class GetMemberDynamicRequest {
    String memberId;
    String memberDynamicId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberDynamicId(String memberDynamicId) {
        this.memberDynamicId = memberDynamicId;
    }
}
