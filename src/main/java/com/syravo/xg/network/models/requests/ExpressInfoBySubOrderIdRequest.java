/*
 * Holds a member id and a subOrderId, both fixed by the constructor and not changed afterwards.
 */
package com.syravo.xg.network.models.requests;

public class ExpressInfoBySubOrderIdRequest {
    String memberId;
    String subOrderId;

    public ExpressInfoBySubOrderIdRequest(String memberId, String subOrderId) {
        this.memberId = memberId;
        this.subOrderId = subOrderId;
    }
}
