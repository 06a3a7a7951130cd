package com.syravo.xg.network.models.requests;

/**
 * Pairs memberId with friendMemberId through setters; either stays null if its setter is not
 * called.
 */
public class UpdateMemberAttentionRequest {
    String friendMemberId;
    String memberId;

    public void setFriendMemberId(String friendMemberId) {
        this.friendMemberId = friendMemberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
