/*
 * Holds a single product id, read through a getter only.
 */
package com.syravo.xg.models;

public class NoticePageInfoProductBean {
    private String productId;

    public String getProductId() {
        return productId;
    }
}
