/*
 * A serializable, read-only product entry: id, type, name, picture, sale price and tag price, all
 * strings with getters only.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class SingleNewEnjoyModel implements Serializable {
    private String productId;
    private String type;
    private String productName;
    private String productPic;
    /**
     * Sale and tag prices are both text, so showing or computing their difference needs parsing.
     */
    private String salePrice;
    private String tagPrice;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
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
