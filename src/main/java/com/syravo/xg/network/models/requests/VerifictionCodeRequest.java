package com.syravo.xg.network.models.requests;

/**
 * Pairs a phone number with a verification code, both fixed at construction.
 */
public class VerifictionCodeRequest {
    String phone;
    String code;

    public VerifictionCodeRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
