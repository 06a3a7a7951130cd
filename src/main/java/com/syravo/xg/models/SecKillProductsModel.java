/*
 * Read-only seckill product showing its picture, sale price and tag price.
 */
package com.syravo.xg.models;

public class SecKillProductsModel {
    private String productPic;
    private String salePrice;
    private String tagPrice;

    public String getProductPic() {
        return productPic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }
}
