/*
 * Unlike most paged requests here, currentPage is an int rather than a String.
 */
package com.syravo.xg.network.models.requests;

public class CouponRequest {
    String memberId;
    int currentPage;

    public CouponRequest(String memberId, int currentPage) {
        this.memberId = memberId;
        this.currentPage = currentPage;
    }
}
