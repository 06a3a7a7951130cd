package com.syravo.xg.models;

public class ShoppingMallAdlist {
    private int adLinkType;
    private String adLinkValue;

    public int getAdLinkType() {
        return adLinkType;
    }

    public String getAdLinkValue() {
        return adLinkValue;
    }
}
