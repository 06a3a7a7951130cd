/*
 * A read-only product row for listings: picture, name, mall and tag prices, brand, stock count and
 * activity text. The prices are kept as strings, so any arithmetic needs parsing first.
 */
package com.syravo.xg.models;

public class ShopProductListBean {
    private String productPic;
    private String productName;
    private String mallPrice;
    private String tagPrice;
    private String brandName;
    /**
     * This is a primitive int, so it reads 0, not null, when never filled.
     */
    private int stockSum;
    private String activityTypeContent;

    public String getProductPic() {
        return productPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getMallPrice() {
        return mallPrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getStockSum() {
        return stockSum;
    }

    public String getActivityTypeContent() {
        return activityTypeContent;
    }
}
