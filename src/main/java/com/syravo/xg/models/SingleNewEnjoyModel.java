package com.syravo.xg.models;

public class SingleNewEnjoyModel {
    private String productId;
    private String type;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }
}
