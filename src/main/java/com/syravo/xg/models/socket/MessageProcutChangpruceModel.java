/*
 * A read-only product id and its sale price, both strings, exposed through getters only.
 */
package com.syravo.xg.models.socket;

public class MessageProcutChangpruceModel {
    private String productId;
    private String salePrice;

    public String getProductId() {
        return productId;
    }

    public String getSalePrice() {
        return salePrice;
    }
}
