package com.syravo.xg.models;

public class ProductModel {
    private int limitBuy;
    private String enableBuy;
    private String productBuyNum;
    private String skuPic;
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

    public int getLimitBuy() {
        return limitBuy;
    }

    public String getEnableBuy() {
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
}
