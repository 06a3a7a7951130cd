/*
 * Holds a paged product list query in which only the page is required at construction, and every
 * filter and sort choice stays null until its setter runs. Getters exist for the search text,
 * product type, brand and both price bounds, so callers can read those filters back, while sex,
 * group, season and the three sort fields can only be written. Prices are held as text, so no
 * numeric check is made here.
 */
package com.syravo.xg.network.models.requests;

public class ShoppingMallGetListRequest {
    String currentPage;
    String searchName;
    String salePriceSorf;
    String saleWeightSorf;
    String commentSorf;
    String productTypeId;
    String brandId;
    String priceMin;
    String priceMax;
    String suitSex;
    String suitGroup;
    String season;

    public ShoppingMallGetListRequest(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Because the page can be changed later, one instance can move to another page while its
     * filters stay set.
     */
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSalePriceSorf(String salePriceSorf) {
        this.salePriceSorf = salePriceSorf;
    }

    public void setSaleWeightSorf(String saleWeightSorf) {
        this.saleWeightSorf = saleWeightSorf;
    }

    public void setCommentSorf(String commentSorf) {
        this.commentSorf = commentSorf;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * Returns null when no lower bound was set; the same holds for getPriceMax.
     */
    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public void setSuitSex(String suitSex) {
        this.suitSex = suitSex;
    }

    public void setSuitGroup(String suitGroup) {
        this.suitGroup = suitGroup;
    }

    public void setSeason(String season) {
        this.season = season;
    }
}
