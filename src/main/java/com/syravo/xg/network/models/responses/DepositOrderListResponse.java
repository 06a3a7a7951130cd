/*
 * Read-only serializable row for one deposit order: product display data, deposit and payment
 * amounts, a payment date string, and a flag for whether cancelling applies.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class DepositOrderListResponse implements Serializable {
    /**
     * The only boolean field; it defaults to false when never set, so cancelling stays off unless
     * the flag was set true.
     */
    boolean cancelButton;
    String deposit;
    String combineDepositOrderId;
    String subDepositOrderCode;
    String titleStr;
    String skuPic;
    String productName;
    String productPropDesc;
    /**
     * Quantity and the amount fields (deposit, endPayment, deductAmount, salePrice) are strings,
     * so any arithmetic on them must parse them first and fails on non-numeric text.
     */
    String quantity;
    String endPayment;
    String deductAmount;
    String salePrice;
    String endPaymentDateStr;

    public boolean isCancelButton() {
        return cancelButton;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getCombineDepositOrderId() {
        return combineDepositOrderId;
    }

    public String getSubDepositOrderCode() {
        return subDepositOrderCode;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPropDesc() {
        return productPropDesc;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getEndPayment() {
        return endPayment;
    }

    public String getDeductAmount() {
        return deductAmount;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getEndPaymentDateStr() {
        return endPaymentDateStr;
    }
}
