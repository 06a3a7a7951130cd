/*
 * A serializable list query holding sort, price-range, type, suit and name filters plus activity,
 * paging and member fields, all as strings. setClear blanks the filter fields of a given request.
 * ActivityListRequestFrom copies every field from another request into this one.
 */
package com.syravo.xg.network.models.requests;

import java.io.Serializable;

public class ActivityListRequest implements Serializable {
    String stockMark;
    String salePriceSort;
    String discountSort;
    String salePriceMin;
    String salePriceMax;
    String productTypeId;
    String suitGroup;
    String suitSex;
    String namedes;
    String alias;
    String activityId;
    /**
     * Paging values are strings, so page arithmetic needs parsing.
     */
    String currentPage;
    String pageSize;
    String memberId;

    public void setStockMark(String stockMark) {
        this.stockMark = stockMark;
    }

    public void setSalePriceSort(String salePriceSort) {
        this.salePriceSort = salePriceSort;
    }

    public void setDiscountSort(String discountSort) {
        this.discountSort = discountSort;
    }

    public void setSalePriceMin(String salePriceMin) {
        this.salePriceMin = salePriceMin;
    }

    public void setSalePriceMax(String salePriceMax) {
        this.salePriceMax = salePriceMax;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setSuitGroup(String suitGroup) {
        this.suitGroup = suitGroup;
    }

    public void setSuitSex(String suitSex) {
        this.suitSex = suitSex;
    }

    /**
     * namedes is the only field with a getter.
     */
    public String getNamedes() {
        return namedes;
    }

    public void setNamedes(String namedes) {
        this.namedes = namedes;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Acts on the argument, not on this, unless the caller passes this. It keeps stockMark, both
     * sort fields, activityId, paging and memberId.
     */
    public void setClear(ActivityListRequest request) {
        // Uses empty strings rather than null; default Gson writes "" but omits null fields.
        request.salePriceMin = "";
        request.salePriceMax = "";
        request.productTypeId = "";
        request.suitGroup = "";
        request.suitSex = "";
        request.namedes = "";
        request.alias = "";
    }

    /**
     * Copies all fourteen fields by reference, which is harmless because String is immutable. For
     * example, copying a request and then calling setClear on the copy resets only the copy's
     * filters. A null request throws NullPointerException.
     */
    public void ActivityListRequestFrom(ActivityListRequest request) {
        this.stockMark = request.stockMark;
        this.salePriceSort = request.salePriceSort;
        this.discountSort = request.discountSort;
        this.salePriceMin = request.salePriceMin;
        this.salePriceMax = request.salePriceMax;
        this.productTypeId = request.productTypeId;
        this.suitGroup = request.suitGroup;
        this.suitSex = request.suitSex;
        this.namedes = request.namedes;
        this.alias = request.alias;
        this.activityId = request.activityId;
        this.currentPage = request.currentPage;
        this.pageSize = request.pageSize;
        this.memberId = request.memberId;
    }
}
