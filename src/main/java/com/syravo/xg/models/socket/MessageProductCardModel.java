package com.syravo.xg.models.socket;

public class MessageProductCardModel {
    private String productList;

    public String getProductList() {
        return productList;
    }
}
