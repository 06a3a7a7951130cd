package com.syravo.xg.models;

public class ShoppingMallModel {
    private String categoryIdl;
    private boolean select;

    public String getCategoryIdl() {
        return categoryIdl;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
