package com.syravo.xg.network.models.requests;

/**
 * Holds a member id, a mchtId and a type value, all as text fixed at construction.
 */
public class UpdateMchtShieldingDynamicsRequest {
    String memberId;
    String mchtId;
    String type;

    public UpdateMchtShieldingDynamicsRequest(String memberId, String mchtId, String type) {
        this.memberId = memberId;
        this.mchtId = mchtId;
        this.type = type;
    }
}
