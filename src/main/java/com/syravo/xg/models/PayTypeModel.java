package com.syravo.xg.models;

public class PayTypeModel {
    private boolean defaultPay;
    private String payId;
    private String seType;
    private boolean minimum;
    private int money;

    public boolean getDefaultPay() {
        return defaultPay;
    }

    public String getPayId() {
        return payId;
    }

    public String getSeType() {
        return seType;
    }

    public void setDefaultPay(boolean defaultPay) {
        this.defaultPay = defaultPay;
    }

    public boolean getMinimum() {
        return minimum;
    }

    public int getMoney() {
        return money;
    }
}
