/*
 * Pairs a member id with a modelId, both fixed by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class NewUserRequest {
    String memberId;
    String modelId;

    public NewUserRequest(String memberId, String modelId) {
        this.memberId = memberId;
        this.modelId = modelId;
    }
}
