package com.syravo.xg.network.models.requests;

/**
 * Pairs an invitation code with a member id through setters; one left unset stays null.
 */
public class UpdateMemberInvitationCodeRequest {
    String invitationCode;
    String memberId;

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
