package com.syravo.xg.network.models.requests;

/**
 * Holds a member id with page number and page size as ints, all fixed at construction.
 */
public class UseridRequest {
    String memberId;
    int currentPage;
    int pageSize;

    public UseridRequest(String memberId, int currentPage, int pageSize) {
        this.memberId = memberId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
