/*
 * Serializable product entry holding ids, prices, stock and display text. The constructor sets
 * nine fields, but showIntegral is not among them and stays null until setShowIntegral is called.
 * Prices are doubles except tagPrice, which stays a string.
 */
package com.syravo.xg.models;

import java.io.Serializable;

/**
 * 积分商城数据
 */


public class IntegralMallModel implements Serializable {


    private String productId;
    /**
     * These = 0 initializers never survive construction, because the only constructor overwrites
     * both prices with its arguments.
     */
    private double salePrice=0;
    private double deductibleSalePrice=0;
    private String productPic;
    private int type;
    private String deductibleAmountContext;
    private int stockSum;
    private String productName;
    /**
     * tagPrice is a String while salePrice and deductibleSalePrice are doubles, so comparing or
     * subtracting them needs a parse first.
     */
    private String tagPrice;

    private String showIntegral;

    /**
     * Arguments follow field order. The two leading doubles are salePrice then
     * deductibleSalePrice, and swapping them still compiles, as does swapping any of the four
     * String parameters after productId.
     */
    public IntegralMallModel(String productId, double salePrice, double deductibleSalePrice, String productPic, int type, String deductibleAmountContext, int stockSum, String productName, String tagPrice) {
        this.productId                 = productId;
        this.salePrice                 = salePrice;
        this.deductibleSalePrice       = deductibleSalePrice;
        this.productPic                = productPic;
        this.type                      = type;
        this.deductibleAmountContext   = deductibleAmountContext;
        this.stockSum                  = stockSum;
        this.productName               = productName;
        this.tagPrice                  = tagPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getDeductibleSalePrice() {
        return deductibleSalePrice;
    }

    public void setDeductibleSalePrice(double deductibleSalePrice) {
        this.deductibleSalePrice = deductibleSalePrice;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeductibleAmountContext() {
        return deductibleAmountContext;
    }

    public void setDeductibleAmountContext(String deductibleAmountContext) {
        this.deductibleAmountContext = deductibleAmountContext;
    }

    public int getStockSum() {
        return stockSum;
    }

    public void setStockSum(int stockSum) {
        this.stockSum = stockSum;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public void setTagPrice(String tagPrice) {
        this.tagPrice = tagPrice;
    }

    public String getShowIntegral() {
        return showIntegral;
    }

    public void setShowIntegral(String showIntegral) {
        this.showIntegral = showIntegral;
    }
}
