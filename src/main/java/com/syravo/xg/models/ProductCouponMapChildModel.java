/*
 * Holds a money string and a message type, both read-only here.
 */
package com.syravo.xg.models;

public class ProductCouponMapChildModel {
    private String money;
    private String msgType;

    public String getMoney() {
        return money;
    }

    public String getMsgType() {
        return msgType;
    }
}
