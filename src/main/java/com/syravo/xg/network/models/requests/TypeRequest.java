package com.syravo.xg.network.models.requests;

/**
 * Pairs a member id with a type value, both fixed at construction.
 */
public class TypeRequest {
    String memberId;
    String type;

    public TypeRequest(String memberId, String type) {
        this.memberId = memberId;
        this.type = type;
    }
}
