/*
 * Pairs the member id with a friend member id, both set in the constructor.
 */
package com.syravo.xg.network.models.requests;

public class HasFocusOnFriendsRequest {
    String memberId;
    String friendMemberId;

    public HasFocusOnFriendsRequest(String memberId, String friendMemberId) {
        this.memberId = memberId;
        this.friendMemberId = friendMemberId;
    }
}
