/*
 * Holds one order's display values, all kept as strings. Callers fill an instance through its
 * setters, and only the amount, product name and status description can be read back from it.
 */
package com.syravo.xg.models;

public class OrderInfoEntity {
    /**
     * The amount is stored as text, so any format the caller passes is kept exactly as given.
     * Nothing here parses or range-checks it.
     */
    private String amount;
    private String productName;
    private String pic;
    private String subOrderCode;
    private String subOrderId;
    private String combineOrderId;
    private String status;
    private String statusDesc;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSubOrderCode(String subOrderCode) {
        this.subOrderCode = subOrderCode;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public void setCombineOrderId(String combineOrderId) {
        this.combineOrderId = combineOrderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
