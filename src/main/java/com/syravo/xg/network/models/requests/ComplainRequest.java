/*
 * Pairs a member id with an id, both set by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class ComplainRequest {
    String memberId;
    String id;

    public ComplainRequest(String memberId, String id) {
        this.memberId = memberId;
        this.id = id;
    }
}
