/*
 * Holds the details of one product: its prices, discount, deposit, stock, buy limits, pictures,
 * name, merchant, activity state and shop-owner equity. Most values are read-only strings. After
 * creation, only the sale price, tag price, discount, stock and SKU picture can be changed,
 * through their setters.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ProductModel implements Serializable {
    /**
     * The buy limits are ints and default to 0, while the bought count productBuyNum is a string.
     * Checking a purchase against the limit therefore needs a parse.
     */
    private int limitBuy;
    private int enableBuy;
    private String productBuyNum;
    private String skuPic;
    /**
     * A second SKU picture field, kept separate from skuPic. The setter below changes only skuPic.
     */
    private String skuPic_S;
    private String salePrice;
    private String discount;
    private String spreadAmountStr;
    private String novaPlanAmountRuleH5;
    private String deposit;
    private String deductAmount;
    private String tagPrice;
    private String arrivalPrice;
    private String limitErrorMsg;
    private String name;
    private String preSellAuditStatus;
    private String mchtId;
    /**
     * Defaults to false. It is read through the getter isHasNotStartActivity.
     */
    private boolean hasNotStartActivity;
    /**
     * The id is an int, unlike the string ids used in the other product models.
     */
    private int id;
    /**
     * A string flag, so it is tested by text and not as a boolean.
     */
    private String isSingleProp;
    private String activityPrice;
    private String stock;
    private String shopwnerEquityStr;
    private String shopwnerEquityAmount;

    public int getLimitBuy() {
        return limitBuy;
    }

    public int getEnableBuy() {
        return enableBuy;
    }

    public String getProductBuyNum() {
        return productBuyNum;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getSkuPic_S() {
        return skuPic_S;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getSpreadAmountStr() {
        return spreadAmountStr;
    }

    public String getNovaPlanAmountRuleH5() {
        return novaPlanAmountRuleH5;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDeductAmount() {
        return deductAmount;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public String getArrivalPrice() {
        return arrivalPrice;
    }

    public String getLimitErrorMsg() {
        return limitErrorMsg;
    }

    public String getName() {
        return name;
    }

    public String getPreSellAuditStatus() {
        return preSellAuditStatus;
    }

    public String getMchtId() {
        return mchtId;
    }

    public boolean isHasNotStartActivity() {
        return hasNotStartActivity;
    }

    public int getId() {
        return id;
    }

    public String getIsSingleProp() {
        return isSingleProp;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getStock() {
        return stock;
    }

    public String getShopwnerEquityStr() {
        return shopwnerEquityStr;
    }

    public String getShopwnerEquityAmount() {
        return shopwnerEquityAmount;
    }

    /**
     * These five setters let the caller overwrite the price, discount, stock and picture values.
     * For example, after choosing a SKU, those values are replaced while the name and limits stay
     * as they were.
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setTagPrice(String tagPrice) {
        this.tagPrice = tagPrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }
}
