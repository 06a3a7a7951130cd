/*
 * Serializable, read-only view of one product: its id, the activity and area it belongs to, its
 * picture, its name and two prices.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ProductInfoModel implements Serializable {
    private String productId;
    private String activityAreaId;
    private String activityId;
    private String productPic;
    private String productName;
    /**
     * Both prices are strings. Any comparison between them, or any discount worked out from them,
     * needs parsing first.
     */
    private String salePrice;
    private String tagPrice;

    public String getProductId() {
        return productId;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }
}
