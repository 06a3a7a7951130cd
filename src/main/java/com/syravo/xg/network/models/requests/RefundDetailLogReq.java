/*
 * Built empty or with member id and repId; serviceOrderId has no constructor argument, so it is
 * set by assigning the public field, and the empty constructor leaves every field null.
 */
package com.syravo.xg.network.models.requests;

public class RefundDetailLogReq {
    public String memberId;
    String repId;
    public String serviceOrderId;

    public RefundDetailLogReq() {
    }

    public RefundDetailLogReq(String memberId, String repId) {
        this.memberId = memberId;
        this.repId = repId;
    }
}
