/*
 * Read-only product entry: picture, name, sale and tag prices as Strings, and an int discount.
 */
package com.syravo.xg.models;

public class NewUserEnjou {
    private String productPic;
    private String productName;
    private String salePrice;
    private String tagPrice;
    /**
     * discount is an int while the prices are text, so it reads 0 when never filled.
     */
    private int discount;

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

    public int getDiscount() {
        return discount;
    }
}
