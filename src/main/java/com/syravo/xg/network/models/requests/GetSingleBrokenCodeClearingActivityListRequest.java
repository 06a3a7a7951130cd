/*
 * Collects the paging, category, filter and sort fields for a list query, nine strings in all,
 * each with its own setter. Fields left unset stay null, so a caller sets only the filters it
 * needs.
 */
package com.syravo.xg.network.models.requests;

public class GetSingleBrokenCodeClearingActivityListRequest {
    String currentPage;
    String productTypeIdTwo;
    String type;
    String propValId;
    /**
     * The two sort fields and the price bounds are plain strings; nothing here checks that
     * priceMin is below priceMax or that a sort value is valid.
     */
    String salePriceSorf;
    String saleWeightSorf;
    String brandId;
    String priceMin;
    String priceMax;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setProductTypeIdTwo(String productTypeIdTwo) {
        this.productTypeIdTwo = productTypeIdTwo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPropValId(String propValId) {
        this.propValId = propValId;
    }

    public void setSalePriceSorf(String salePriceSorf) {
        this.salePriceSorf = salePriceSorf;
    }

    public void setSaleWeightSorf(String saleWeightSorf) {
        this.saleWeightSorf = saleWeightSorf;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }
}
