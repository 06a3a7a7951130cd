/*
 * Holds a title, content and an int order count, all set once in the constructor; getOrderCount is
 * the only accessor.
 */
package com.syravo.xg.models;

public class UnpaidPresellItem {
    private String title;
    private String content;
    private int orderCount;

    public UnpaidPresellItem(String title, String content, int orderCount) {
        this.title = title;
        this.content = content;
        this.orderCount = orderCount;
    }

    public int getOrderCount() {
        return orderCount;
    }
}
