package com.syravo.xg.network.models.requests;

public class GetProductCouponListRequest {
    String currentPage;
    String memberId;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
