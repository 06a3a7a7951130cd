/*
 * Pairs a fromPage string with a productId; both are public and set by the constructor.
 */
package com.syravo.xg.interfaces;

public class StockEmptyNotify {
    public String fromPage;
    public String productId;

    public StockEmptyNotify(String fromPage, String productId) {
        this.fromPage = fromPage;
        this.productId = productId;
    }
}
