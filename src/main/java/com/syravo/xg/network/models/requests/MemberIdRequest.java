/*
 * Carries only a member id, set once in the constructor.
 */
package com.syravo.xg.network.models.requests;

public class MemberIdRequest {
    String memberId;

    public MemberIdRequest(String memberId) {
        this.memberId = memberId;
    }
}
