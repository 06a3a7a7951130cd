/*
 * Holds the fields of a complaint about an order in one value object; every field is filled once
 * by the constructor, and the class declares no setters or getters.
 */
package com.syravo.xg.network.models.requests;

public class AddComplaintRequest {
    String memberId;
    String memberNick;
    String orderId;
    String remarks;
    String reason;
    String complainUserId;
    String complainUserName;
    String complainUserMobile;
    String relatedId;
    String platTip;

    /**
     * Takes ten String parameters in a fixed order, so swapping two of them still compiles; match
     * each call to this order exactly.
     */
    public AddComplaintRequest(String memberId, String memberNick, String orderId, String remarks, String reason, String complainUserId, String complainUserName, String complainUserMobile, String relatedId, String platTip) {
        this.memberId = memberId;
        this.memberNick = memberNick;
        this.orderId = orderId;
        this.remarks = remarks;
        this.reason = reason;
        this.complainUserId = complainUserId;
        this.complainUserName = complainUserName;
        this.complainUserMobile = complainUserMobile;
        this.relatedId = relatedId;
        this.platTip = platTip;
    }
}
