/*
 * Serializable product record with id, name, picture, sale price, tag price and estimated
 * commission, all held as Strings.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class GetReleaseProduct implements Serializable {
    private String productId;
    private String estimateCommission;
    private String productName;
    /**
     * pic is the only field without a setter, so it cannot be changed through this class's
     * methods.
     */
    private String pic;
    /**
     * Prices and commission are text, so any comparison or sum needs parsing first, and the caller
     * must handle a null or non-numeric value.
     */
    private String salePrice;
    private String tagPrice;

    public String getProductId() {
        return productId;
    }

    public String getEstimateCommission() {
        return estimateCommission;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setEstimateCommission(String estimateCommission) {
        this.estimateCommission = estimateCommission;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setTagPrice(String tagPrice) {
        this.tagPrice = tagPrice;
    }
}
