/*
 * Holds a member id and a redId, both set by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class IsReceiveResponse {
    String memberId;
    String redId;

    public IsReceiveResponse(String memberId, String redId) {
        this.memberId = memberId;
        this.redId = redId;
    }
}
