package com.syravo.xg.network.models.requests;

/**
 * Holds an adCatalog, a page and a member id through setters; currentPage is an int, so it reads 0
 * until set.
 */
public class XgselfproductAdinfoRequest {
    String adCatalog;
    int currentPage;
    String memberId;

    public void setAdCatalog(String adCatalog) {
        this.adCatalog = adCatalog;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
