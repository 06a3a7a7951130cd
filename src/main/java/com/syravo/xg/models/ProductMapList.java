/*
 * Describes one product line of an order: its picture, name, price, quantity, limits, deposit,
 * freight and an invalid marker. The lines are reached through
 * PayOrderInfoModel.getProductMapList(). All values here are read-only.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ProductMapList implements Serializable {
    private String svipMarketing;
    private String skuPic;
    private String productName;
    /**
     * The sale price is a double and the quantity an int, while the deposit and deduction sums are
     * strings. For example, a line total worked out from salePrice 9.9 and quantity 3 can use
     * these two fields directly.
     */
    private double salePrice;
    private String svipMarketingTip;
    private String invalidReason;
    /**
     * The limit is a string, so a caller must parse it before comparing it with the quantity.
     */
    private String limitBuyNum;
    private String productPropdesc;
    private String freightType;
    private String depositStatus;
    private String depositSum;
    private String deductAmountSum;
    private int quantity;
    private String freightName;
    private String freightTemplateId;
    /**
     * Despite its name, this field is a String and not a boolean. Callers must compare it against
     * the text values the data uses.
     */
    private String isInvalidProduct;

    public String getSvipMarketing() {
        return svipMarketing;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getProductName() {
        return productName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getSvipMarketingTip() {
        return svipMarketingTip;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public String getLimitBuyNum() {
        return limitBuyNum;
    }

    public String getProductPropdesc() {
        return productPropdesc;
    }

    public String getFreightType() {
        return freightType;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public String getDepositSum() {
        return depositSum;
    }

    public String getDeductAmountSum() {
        return deductAmountSum;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getFreightName() {
        return freightName;
    }

    public String getFreightTemplateId() {
        return freightTemplateId;
    }

    public String getIsInvalidProduct() {
        return isInvalidProduct;
    }
}
