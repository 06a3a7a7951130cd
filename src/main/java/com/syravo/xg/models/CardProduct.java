package com.syravo.xg.models;

public class CardProduct {
    private String id;
    private String amount;

    public String getId() {
        return id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
