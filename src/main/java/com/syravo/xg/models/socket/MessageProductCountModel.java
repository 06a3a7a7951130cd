package com.syravo.xg.models.socket;

public class MessageProductCountModel {
    private String productCount;
    private String productList;

    public String getProductCount() {
        return productCount;
    }

    public String getProductList() {
        return productList;
    }
}
