/*
 * Queries one page of a member's coupons by type and status; every value, including the page
 * number, is kept as a String.
 */
package com.syravo.xg.network.models.requests;

public class CouponNewRequest {
    String memberId;
    String couponType;
    String couponStatus;
    String currentPage;

    public CouponNewRequest(String memberId, String couponType, String couponStatus, String currentPage) {
        this.memberId = memberId;
        this.couponType = couponType;
        this.couponStatus = couponStatus;
        this.currentPage = currentPage;
    }
}
