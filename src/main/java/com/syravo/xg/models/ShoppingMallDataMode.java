/*
 * A serializable, read-only product record: source and refId, product id, name, picture and sale
 * price, brand, activity type, activity id and mchtId. Every field is a string and only getters
 * exist, so values arrive without a constructor or setters.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ShoppingMallDataMode implements Serializable {
    private String source;
    private String refId;
    private String productId;
    private String productName;
    private String productPic;
    /**
     * The price is kept as text; parse it before comparing or summing.
     */
    private String salePrice;
    private String activityType;
    private String brandName;
    private String activityId;
    private String mchtId;

    public String getSource() {
        return source;
    }

    public String getRefId() {
        return refId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getMchtId() {
        return mchtId;
    }
}
