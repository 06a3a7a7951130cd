/*
 * Serializable, fully mutable product record with a name, a price, a picture and an id, each a
 * String with both a getter and a setter.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ChartProductEntity implements Serializable {
    private String productName;
    /**
     * The price is stored as text, so any arithmetic needs parsing by the caller, and no format is
     * checked when it is set.
     */
    private String productPrice;
    private String productPicture;
    private String productId;

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }
}
