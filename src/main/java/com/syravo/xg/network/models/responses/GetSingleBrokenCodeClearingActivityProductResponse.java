/*
 * Read-only holder for one product row: ids, text and picture fields, four price values kept as
 * strings, and an integer stock total. Nothing in the class assigns a field, so each getter
 * returns what was stored, or null (0 for stockSum) when nothing was.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetSingleBrokenCodeClearingActivityProductResponse implements Serializable {
    String productId;
    String type;
    String productPic;
    String productName;
    String salePrice;
    String tagPrice;
    String svipSalePrice;
    String manageSelf;
    int stockSum;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public String getSvipSalePrice() {
        return svipSalePrice;
    }

    public String getManageSelf() {
        return manageSelf;
    }

    public int getStockSum() {
        return stockSum;
    }
}
