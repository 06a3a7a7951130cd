package com.syravo.xg.network.models.requests;

/**
 * Holds a product list query of seven text values set by separate setters, and can copy all of
 * them from another instance in one call. Both currentPage and pageNo are present and are set
 * independently of each other. No getters are declared, so the copy method reads the other
 * instance's fields directly, which Java allows within the same class.
 */
public class WeiTaoBaoProductListRequest {
    String productType1Id;
    String sortType;
    String serachName;
    String memberId;
    String currentPage;
    String channelId;
    String pageNo;

    public void setProductType1Id(String productType1Id) {
        this.productType1Id = productType1Id;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSerachName(String serachName) {
        this.serachName = serachName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /** Takes every value of from, so that each page is sent as a request of its own. */
    public void setWeiTaoBaoProductListRequestFrom(WeiTaoBaoProductListRequest from) {
        // A null from throws NullPointerException here, before any field changes; otherwise every
        // field is replaced, nulls included, so values set earlier on this instance are lost.
        productType1Id = from.productType1Id;
        sortType = from.sortType;
        serachName = from.serachName;
        memberId = from.memberId;
        currentPage = from.currentPage;
        channelId = from.channelId;
        pageNo = from.pageNo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
