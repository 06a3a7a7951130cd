/*
 * A serializable, read-only category entry holding a name, a link type and a link value as
 * strings. The link type is a string here, unlike the int link type in ShoppingMallAdlist.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ShoppingMallCategoryItemList implements Serializable {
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
