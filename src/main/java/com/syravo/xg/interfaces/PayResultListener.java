package com.syravo.xg.interfaces;

public class PayResultListener {
    private String fromPageType;
    public String payResult;

    public String getFromPageType() {
        return fromPageType;
    }

    public int getPayResult() {
        return payResult;
    }
}
