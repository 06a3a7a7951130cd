/*
 * Holds the member, order and applicant ids for a return application.
 */
package com.syravo.xg.network.models.requests;

public class AddReturnInfRequest {
    String memberId;
    String orderId;
    String applyId;
    String applyName;
    String type;

    public AddReturnInfRequest(String memberId, String orderId, String applyId, String applyName) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.applyId = applyId;
        this.applyName = applyName;
    }

    /**
     * The constructor does not take type, so it stays null unless this setter runs before the
     * request is used.
     */
    public void setType(String type) {
        this.type = type;
    }
}
