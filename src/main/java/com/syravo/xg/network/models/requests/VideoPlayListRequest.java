package com.syravo.xg.network.models.requests;

/**
 * Holds a paged video list query of page, member id, productType1Id and type, all text set through
 * separate setters and null until set.
 */
public class VideoPlayListRequest {
    String currentPage;
    String memberId;
    String productType1Id;
    String type;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setProductType1Id(String productType1Id) {
        this.productType1Id = productType1Id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
