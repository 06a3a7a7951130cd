/*
 * Pairs a member id with an int pageIndex, both set at construction.
 */
package com.syravo.xg.network.models.requests;

public class CustomSerVerRequest {
    String memberId;
    int pageIndex;

    public CustomSerVerRequest(String memberId, int pageIndex) {
        this.memberId = memberId;
        this.pageIndex = pageIndex;
    }
}
