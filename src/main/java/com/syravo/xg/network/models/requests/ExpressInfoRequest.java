/*
 * Holds four Strings: expressId, memberId, expressNumber and subOrderId. The constructor takes
 * expressId first and memberId second, unlike most requests here.
 */
package com.syravo.xg.network.models.requests;

public class ExpressInfoRequest {
    String expressId;
    String memberId;
    String expressNumber;
    String subOrderId;

    public ExpressInfoRequest(String expressId, String memberId, String expressNumber, String subOrderId) {
        this.expressId = expressId;
        this.memberId = memberId;
        this.expressNumber = expressNumber;
        this.subOrderId = subOrderId;
    }
}
