/*
 * Serializable, read-only order line detail with product identity, payment amount, status text,
 * after-sales fields and several boolean flags. Each field has one getter and no setter, so no
 * value can be changed through the class.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class MyOrderItemDetail implements Serializable {
    /**
     * isExist and isAllowMchtModify are Strings, not booleans, so their getters return text that
     * callers must compare.
     */
    private String isExist;
    /**
     * refundMark and refundMarkAgain are separate flags; both read false by default and nothing
     * here links them.
     */
    private boolean refundMark;
    /**
     * productPayAmount is text, so a caller summing amounts must parse each value and handle null.
     */
    private String productPayAmount;
    private String serviceOrderId;
    private String quantity;
    private String depositStatus;
    private boolean refundMarkAgain;
    private String reason;
    private String reasonVal;
    private String remarks;
    private String contactPhone;
    private String serviceType;
    /**
     * picList is a single String, not a list, so any splitting into separate pictures happens
     * outside this class.
     */
    private String picList;
    /**
     * afterSalesApply and afterSalesApplyAgain form a second independent pair of flags, both false
     * by default.
     */
    private boolean afterSalesApply;
    private boolean afterSalesApplyAgain;
    private String orderDtlId;
    /**
     * customerServiceInfoButton is a plain boolean that reads false when never filled.
     */
    private boolean customerServiceInfoButton;
    private String statusName;
    private String mchtId;
    private String svipMarketing;
    private String productId;
    private String saleType;
    private String productItemId;
    private String productName;
    private String productPropDesc;
    private String skuPic;
    private String isAllowMchtModify;

    public String getIsExist() {
        return isExist;
    }

    public boolean isRefundMark() {
        return refundMark;
    }

    public String getProductPayAmount() {
        return productPayAmount;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public boolean isRefundMarkAgain() {
        return refundMarkAgain;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonVal() {
        return reasonVal;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getPicList() {
        return picList;
    }

    public boolean isAfterSalesApply() {
        return afterSalesApply;
    }

    public boolean isAfterSalesApplyAgain() {
        return afterSalesApplyAgain;
    }

    public String getOrderDtlId() {
        return orderDtlId;
    }

    public boolean isCustomerServiceInfoButton() {
        return customerServiceInfoButton;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getMchtId() {
        return mchtId;
    }

    public String getSvipMarketing() {
        return svipMarketing;
    }

    public String getProductId() {
        return productId;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getProductItemId() {
        return productItemId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPropDesc() {
        return productPropDesc;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getIsAllowMchtModify() {
        return isAllowMchtModify;
    }
}
