/*
 * Serializable, read-only order line: combined order id, sub order id, sku picture, product name,
 * property description and quantity.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class MyOrderItem implements Serializable {
    private String combineOrderId;
    private String subOrderId;
    private String skuPic;
    private String productName;
    private String productPropDesc;
    /**
     * quantity is text, so it must be parsed before counting or multiplying, with null handled by
     * the caller.
     */
    private String quantity;

    public String getCombineOrderId() {
        return combineOrderId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPropDesc() {
        return productPropDesc;
    }

    public String getQuantity() {
        return quantity;
    }
}
