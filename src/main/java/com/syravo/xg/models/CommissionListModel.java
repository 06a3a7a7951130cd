/*
 * Serializable read-only commission line with a product name, a commission amount as text, a
 * creation date and an order detail id.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class CommissionListModel implements Serializable {
    /**
     * These three fields are package-private, so classes in this package can read and write them
     * directly, without the getters.
     */
    String productName;
    String commission;
    String createDate;

    public String getProductName() {
        return productName;
    }

    public String getCommission() {
        return commission;
    }

    public String getCreateDate() {
        return createDate;
    }
    private String orderDtlId;

    public String getOrderDtlId() {
        return orderDtlId;
    }
}
