/*
 * Item of an activity list reply: product strings, stock and sale counts as ints, and two long
 * time values. Only stock and currentTime have setters, so only those two can change after the
 * object is filled.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class SingleNewEnjoyActivityListResponse implements Serializable {
    String productId;
    String type;
    String productName;
    String productPic;
    /**
     * Both prices are kept as text, so parse them before doing arithmetic.
     */
    String salePrice;
    String tagPrice;
    int stock;
    int saleCount;
    long currentTime;
    long activityEndTime;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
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

    public String getTagPrice() {
        return tagPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * Overwrites only the held current time; activityEndTime keeps the value it was filled with.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }
}
