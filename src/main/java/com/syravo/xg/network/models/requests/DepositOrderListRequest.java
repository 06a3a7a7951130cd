/*
 * Asks for one page of a member's deposit orders; currentPage and pageSize are ints, passed in
 * that argument order.
 */
package com.syravo.xg.network.models.requests;

public class DepositOrderListRequest {
    int currentPage;
    String memberId;
    int pageSize;

    public DepositOrderListRequest(int currentPage, String memberId, int pageSize) {
        this.currentPage = currentPage;
        this.memberId = memberId;
        this.pageSize = pageSize;
    }
}
