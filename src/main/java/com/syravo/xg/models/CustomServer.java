/*
 * Read-only after-sale record with a status, service order id, deposit amount, sub-order code,
 * picture and proStatu. All are Strings, so the deposit amount is text, and status and proStatu
 * are separate values.
 */
package com.syravo.xg.models;

public class CustomServer {
    private String status;
    private String customerServiceOrderId;
    private String depositAmount;
    private String subOrderCode;
    private String pic;
    private String proStatu;

    public String getStatus() {
        return status;
    }

    public String getCustomerServiceOrderId() {
        return customerServiceOrderId;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public String getPic() {
        return pic;
    }

    public String getProStatu() {
        return proStatu;
    }
}
