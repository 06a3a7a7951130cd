package com.syravo.xg.models;

public class ShoppingMallCategoryItemList {
    private String categoryItemLinkType;
    private String categoryItemName;
    private String categoryItemLinkValue;

    public String getCategoryItemLinkType() {
        return categoryItemLinkType;
    }

    public String getCategoryItemName() {
        return categoryItemName;
    }

    public String getCategoryItemLinkValue() {
        return categoryItemLinkValue;
    }
}
