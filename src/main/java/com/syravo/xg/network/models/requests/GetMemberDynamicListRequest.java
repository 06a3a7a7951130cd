/*
 * Carries a member id, a friend member id and a page number, all as strings, each set through its
 * own setter.
 */
package com.syravo.xg.network.models.requests;

public class GetMemberDynamicListRequest {
    String friendMemberId;
    String memberId;
    String currentPage;

    public void setFriendMemberId(String friendMemberId) {
        this.friendMemberId = friendMemberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
