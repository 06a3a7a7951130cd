/*
 * Pairs a member id with a message type, both set at construction.
 */
package com.syravo.xg.network.models.requests;

public class MessageByTypeRequest {
    String memberId;
    String messageType;

    public MessageByTypeRequest(String memberId, String messageType) {
        this.memberId = memberId;
        this.messageType = messageType;
    }
}
