/*
 * One product-type entry with an id, a name, a second type id and a selection flag. isSelected is
 * a string rather than a boolean, so callers compare its text instead of testing it directly.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetSingleProductActivityProductTypeItemResponse implements Serializable {
    String singleProductActivityProductTypeId;
    String isSelected;
    String productTypeIdTwo;
    String productTypeName;

    public String getSingleProductActivityProductTypeId() {
        return singleProductActivityProductTypeId;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getProductTypeIdTwo() {
        return productTypeIdTwo;
    }

    public String getProductTypeName() {
        return productTypeName;
    }
}
