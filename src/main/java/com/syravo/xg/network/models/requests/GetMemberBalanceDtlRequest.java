/*
 * Holds a member id, a reqType and a page number, all Strings fixed by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class GetMemberBalanceDtlRequest {
    String memberId;
    String reqType;
    String currentPage;

    public GetMemberBalanceDtlRequest(String memberId, String reqType, String currentPage) {
        this.memberId = memberId;
        this.reqType = reqType;
        this.currentPage = currentPage;
    }
}
