/*
 * Takes a member id and a page string, in that order, in its only constructor.
 */
package com.syravo.xg.network.models.requests;

public class GetSvipRecordRequest {
    String memberId;
    String currentPage;

    public GetSvipRecordRequest(String memberId, String currentPage) {
        this.memberId = memberId;
        this.currentPage = currentPage;
    }
}
