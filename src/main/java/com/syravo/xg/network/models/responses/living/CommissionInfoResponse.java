/*
 * One commission record: product name, order code, pay amount, commission, status and create date,
 * all strings read through getters only.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class CommissionInfoResponse implements Serializable {
    String productName;
    String orderCode;
    /**
     * The amounts and the date are text, so parse them before calculating or sorting.
     */
    String payAmount;
    String commission;
    String status;
    String createDate;

    public String getProductName() {
        return productName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getCommission() {
        return commission;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateDate() {
        return createDate;
    }
}
