/*
 * Serializable, read-only product summary with name, picture, sale price and tag price as Strings;
 * MechatActiviteModel keeps a list of these.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class HomeCustomProduct implements Serializable {
    private String productName;
    private String pic;
    private String salePrice;
    private String tagPrice;

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }
}
