/*
 * Holds member id, order status and a page number that, unlike most page fields in these requests,
 * is an int.
 */
package com.syravo.xg.network.models.requests;

public class MyorderRequest {
    String memberId;
    int currentPage;
    String orderStatus;

    public MyorderRequest(String memberId, int currentPage, String orderStatus) {
        this.memberId = memberId;
        this.currentPage = currentPage;
        this.orderStatus = orderStatus;
    }
}
