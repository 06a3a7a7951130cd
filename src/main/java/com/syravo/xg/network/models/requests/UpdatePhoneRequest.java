package com.syravo.xg.network.models.requests;

/**
 * Holds a member id, a phone number and a type, all fixed at construction.
 */
public class UpdatePhoneRequest {
    String memberId;
    String phone;
    String type;

    public UpdatePhoneRequest(String memberId, String phone, String type) {
        this.memberId = memberId;
        this.phone = phone;
        this.type = type;
    }
}
