/*
 * A category entry whose id and name are read-only. The select flag is its only mutable field.
 */
package com.syravo.xg.models;

public class ShoppingMallModel {
    private String categoryIdl;
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean select;
    private String categoryName;

    public String getCategoryIdl() {
        return categoryIdl;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
