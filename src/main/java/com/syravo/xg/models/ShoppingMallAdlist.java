package com.syravo.xg.models;

public class ShoppingMallAdlist {
    private String adLinkType;
    private String adLinkValue;

    public String getAdLinkType() {
        return adLinkType;
    }

    public String getAdLinkValue() {
        return adLinkValue;
    }
}
