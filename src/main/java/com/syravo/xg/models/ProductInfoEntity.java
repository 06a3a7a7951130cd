/*
 * Holds a product's picture, price, name and id for display. Only the price and the name can be
 * read back.
 */
package com.syravo.xg.models;

public class ProductInfoEntity {
    private String pic;
    /**
     * The price is text, so it is shown exactly as set.
     */
    private String price;
    private String name;
    private String productId;

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}
