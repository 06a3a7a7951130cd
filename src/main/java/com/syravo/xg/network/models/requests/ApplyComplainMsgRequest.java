/*
 * Carries one message on a complaint, holding both an id and a complainId; the constructor sets
 * all five values once.
 */
package com.syravo.xg.network.models.requests;

public class ApplyComplainMsgRequest {
    String memberId;
    String id;
    String complainId;
    String message;
    String memberName;

    public ApplyComplainMsgRequest(String memberId, String id, String complainId, String message, String memberName) {
        this.memberId = memberId;
        this.id = id;
        this.complainId = complainId;
        this.message = message;
        this.memberName = memberName;
    }
}
