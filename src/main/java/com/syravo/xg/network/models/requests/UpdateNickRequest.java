package com.syravo.xg.network.models.requests;

/**
 * Holds a member id, a new nick and a type, all fixed at construction.
 */
public class UpdateNickRequest {
    String memberId;
    String nick;
    String type;

    public UpdateNickRequest(String memberId, String nick, String type) {
        this.memberId = memberId;
        this.nick = nick;
        this.type = type;
    }
}
