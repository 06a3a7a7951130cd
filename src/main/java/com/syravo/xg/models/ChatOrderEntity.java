/*
 * Serializable order summary for chat. It holds sub-order and combined-order ids, an order code,
 * time, name, price and picture, and two status strings, orderStatu and statu. Every field has a
 * getter and a setter with no checks, so this is a plain mutable bean. All values, including price
 * and time, are Strings.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ChatOrderEntity implements Serializable {
    private String subOrderId;
    private String combineOrderId;
    /**
     * orderStatu and statu are separate fields; setting one never changes the other.
     */
    private String orderStatu;
    private String orderCode;
    private String orderTime;
    private String orderName;
    /**
     * Kept as text; nothing here parses it or validates its format.
     */
    private String orderPrice;
    private String orderPic;
    private String statu;

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public void setCombineOrderId(String combineOrderId) {
        this.combineOrderId = combineOrderId;
    }

    public void setOrderStatu(String orderStatu) {
        this.orderStatu = orderStatu;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderStatu() {
        return orderStatu;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getCombineOrderId() {
        return combineOrderId;
    }

    public String getStatu() {
        return statu;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
