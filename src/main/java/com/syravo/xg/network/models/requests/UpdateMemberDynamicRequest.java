package com.syravo.xg.network.models.requests;

/**
 * Pairs a member id with a memberDynamicId, both fixed at construction.
 */
public class UpdateMemberDynamicRequest {
    String memberId;
    String memberDynamicId;

    public UpdateMemberDynamicRequest(String memberId, String memberDynamicId) {
        this.memberId = memberId;
        this.memberDynamicId = memberDynamicId;
    }
}
