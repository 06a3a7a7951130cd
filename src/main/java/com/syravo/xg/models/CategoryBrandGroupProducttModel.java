/*
 * Serializable read-only product entry inside a brand group. It holds a name, two separate picture
 * strings (pic and productPic), and sale and tag prices kept as Strings rather than numbers.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class CategoryBrandGroupProducttModel implements Serializable {
    private String productName;
    private String pic;
    private String productPic;
    private String salePrice;
    private String tagPrice;

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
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
