/*
 * A serializable product-type entry whose id, name, parent id and picture are fixed by the
 * constructor. The ckeck flag is the only value that can change after construction.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ShopMallClazzItem implements Serializable {
    /**
     * Starts false because the constructor does not set it; only setCkeck changes it.
     */
    private boolean ckeck;
    private String productTypeId;
    private String parentId;
    private String productTypeName;
    private String pic;

    public ShopMallClazzItem(String productTypeId, String productTypeName, String parentId, String pic) {
        this.productTypeId = productTypeId;
        this.productTypeName = productTypeName;
        this.parentId = parentId;
        this.pic = pic;
    }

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
