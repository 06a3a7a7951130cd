/*
 * Pairs a member id with a registrationId; there is no constructor with arguments, so both stay
 * null until their setters run.
 */
package com.syravo.xg.network.models.requests;

public class AddJgRelationRequest {
    String memberId;
    String registrationId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
