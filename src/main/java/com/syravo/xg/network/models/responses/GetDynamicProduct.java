/*
 * Read-only product summary: id, stock sum, name, picture, sale price and tag price.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetDynamicProduct implements Serializable {
    String productId;
    /**
     * Stock sum is kept as text, so any zero-stock or low-stock check must parse it first.
     */
    String stockSum;
    String productName;
    String productPic;
    String salePrice;
    String tagPrice;

    public String getProductId() {
        return productId;
    }

    public String getStockSum() {
        return stockSum;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }
}
