package com.syravo.xg.network.models.requests;

/**
 * Pairs a member id with a sex value, both fixed at construction.
 */
public class UpdateSexRequest {
    String memberId;
    String sex;

    public UpdateSexRequest(String memberId, String sex) {
        this.memberId = memberId;
        this.sex = sex;
    }
}
