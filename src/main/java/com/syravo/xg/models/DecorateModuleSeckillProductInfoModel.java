/*
 * Serializable per-product record for a seckill module. It holds prices and the sales ratio as
 * doubles, quantity and stock counts as strings, and two progress flags. Most accessors store and
 * return values as given. The getters for the claimed-quantity label and the stock fill in a
 * default when the field is null or empty, and write it back to the field, so later reads and
 * serialization see the default.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import android.text.TextUtils;

public class DecorateModuleSeckillProductInfoModel implements Serializable {

    /**
     * Activity status is kept as a raw int with no range check, and it is 0 when never set.
     */
    private int activityStatu;

    private String productId;
    private String productName;
    private int type;
    private double salePrice;

    private double tagPrice;
    private String productPic;
    private String limitButQuantity;
    private String stock;
    private String unpaidQuantity;
    private double salesRatio;
    private boolean isStarting = false;

    private String alreadyRobQuantity;
    private boolean isFinish = false;


    public String getAlreadyRobQuantity() {

        // TextUtils.isEmpty treats null as empty. For example, a null or "" field returns a fixed
        // label with a count of 0, and that label is kept. If setAlreadyRobQuantity("") is called
        // later, the next read swaps the default in again.
        if(TextUtils.isEmpty(alreadyRobQuantity)){
            alreadyRobQuantity = "已抢0件";
        }
        return alreadyRobQuantity;
    }

    public void setAlreadyRobQuantity(String alreadyRobQuantity) {
        this.alreadyRobQuantity = alreadyRobQuantity;
    }

    public String getLimitButQuantity() {
        return limitButQuantity;
    }

    public void setLimitButQuantity(String limitButQuantity) {
        this.limitButQuantity = limitButQuantity;
    }

    public String getStock() {
        // This uses the same lazy default as the claimed label. A null or empty stock becomes "0"
        // and is stored, so this getter never returns null or an empty string.
        if(TextUtils.isEmpty(stock)){
            stock = "0";
        }
        return stock;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getUnpaidQuantity() {
        return unpaidQuantity;
    }

    public void setUnpaidQuantity(String unpaidQuantity) {
        this.unpaidQuantity = unpaidQuantity;
    }

    public boolean isStarting() {
        return isStarting;
    }

    public void setStarting(boolean starting) {
        isStarting = starting;
    }

    public double getSalesRatio() {
        return salesRatio;
    }

    public void setSalesRatio(double salesRatio) {
        this.salesRatio = salesRatio;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public double getTagPrice() {
        return tagPrice;
    }

    public void setTagPrice(double tagPrice) {
        this.tagPrice = tagPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setActivityStatu(int activityStatu) {
        this.activityStatu = activityStatu;
    }

    public int getActivityStatu() {
        return activityStatu;
    }
}
