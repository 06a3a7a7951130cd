/*
 * Holds member id, friend member id, page and type for a follow list, all four set by separate
 * setters; any left unset stays null.
 */
package com.syravo.xg.network.models.requests;

public class MemberAttentionRequest {
    String memberId;
    String friendMemberId;
    String currentPage;
    String type;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setFriendMemberId(String friendMemberId) {
        this.friendMemberId = friendMemberId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setType(String type) {
        this.type = type;
    }
}
