/*
 * Read-only product row for a daily list: product and niche ids, picture, name, preferential and
 * recommendation text, and prices. supportQuantity is the one field with a setter, and
 * GetGoodEveryDayShopListDataBean extends this class without adding members.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetGoodEveryDayProductListDataBean implements Serializable {
    String productId;
    String sourceNicheId;
    /**
     * An int that defaults to 0; setSupportQuantity changes it in place, so every holder of this
     * same instance sees the new value.
     */
    int supportQuantity;
    String productPic;
    String productName;
    String preferentialInfo;
    /**
     * Sale, tag and svip prices are all strings, so they must be parsed before they are compared
     * or added.
     */
    String salePrice;
    String tagPrice;
    String svipSalePrice;
    String recommendRemarks;
    String spreadAmountStr;

    public String getProductId() {
        return productId;
    }

    public String getSourceNicheId() {
        return sourceNicheId;
    }

    public int getSupportQuantity() {
        return supportQuantity;
    }

    public void setSupportQuantity(int supportQuantity) {
        this.supportQuantity = supportQuantity;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getPreferentialInfo() {
        return preferentialInfo;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public String getSvipSalePrice() {
        return svipSalePrice;
    }

    public String getRecommendRemarks() {
        return recommendRemarks;
    }

    public String getSpreadAmountStr() {
        return spreadAmountStr;
    }
}
