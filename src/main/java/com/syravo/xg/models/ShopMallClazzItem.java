package com.syravo.xg.models;

public class ShopMallClazzItem {
    private boolean ckeck;
    private String productTypeId;
    private String parentId;
    private String productTypeName;

    public void setCkeck(boolean ckeck) {
        this.ckeck = ckeck;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public boolean isCkeck() {
        return ckeck;
    }
}
