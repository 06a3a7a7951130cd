/*
 * Holds one sub-order's detail: status and codes, receiver contact, amounts, a series of
 * timestamps, button flags, TactInfoModel entries, line items and cancel reasons. No getter
 * converts or checks anything, so amounts and times stay Strings and unset flags read as false.
 * Only the two evaluate flags have setters. Those are the only fields that code outside this
 * package can change on an existing instance.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MyOrderItemDetail;
import com.syravo.xg.models.TactInfoModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDtlInfoListResponse implements Serializable {
    String subOrderStatus;
    String combineOrderCode;
    String subOrderCode;
    String subOrderStatusName;
    String auditStatusDesc;
    String receiverName;
    String receiverPhone;
    String receiverAddress;
    /**
     * freight, discount and payAmount are Strings that nothing here parses. Arithmetic or
     * formatting is left to the caller, and a missing value reads as null.
     */
    String freight;
    String discount;
    String payAmount;
    String remarks;
    String spoofingPic;
    /**
     * currentTime and unpaidEndTime are both kept as raw Strings. Any remaining-time calculation
     * built from the pair has to parse each one first.
     */
    String currentTime;
    String unpaidEndTime;
    String unpaidTimeType;
    String reminderContent;
    String orderCreateDate;
    String payDate;
    String deliveryDate;
    String receiptDateStr;
    String completeDate;
    String cancelDateStr;
    String closeDateStr;
    /**
     * Button flags are primitive booleans, so a flag that was never set reads as false. That is
     * indistinguishable from an explicit false.
     */
    boolean seeLogisticsButton;
    boolean delButton;
    boolean shopViewButton;
    boolean seeChangeAddressButton;
    boolean seeEvaluateButton;
    boolean evaluateButton;
    boolean receiptMark;
    boolean showIntegra;
    String giftIntegralNum;
    String confirmReceiptTimeStr;
    /**
     * List of TactInfoModel entries. It is null rather than empty when never assigned, since
     * nothing initializes it.
     */
    List<TactInfoModel> tractInfo;
    /**
     * getData returns this list object itself, not a copy. Any change a caller makes to it is
     * visible through this instance.
     */
    List<MyOrderItemDetail> data;
    /**
     * The ids here are separate from the codes above (subOrderId vs subOrderCode, combineOrderId
     * vs combineOrderCode). Neither is derived from the other, so the two must not be swapped.
     */
    String subOrderId;
    String combineOrderId;
    String expressId;
    String expressNo;
    boolean collegeStudentStatus;
    String collegeStudentUrl;
    /**
     * Declared as ArrayList rather than List, so whatever assigns it must supply an ArrayList. The
     * getter hands out that same mutable list.
     */
    ArrayList<String> orderCancelReasonList;

    public String getSubOrderStatus() {
        return subOrderStatus;
    }

    public String getCombineOrderCode() {
        return combineOrderCode;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public String getSubOrderStatusName() {
        return subOrderStatusName;
    }

    public String getAuditStatusDesc() {
        return auditStatusDesc;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getFreight() {
        return freight;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSpoofingPic() {
        return spoofingPic;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getUnpaidEndTime() {
        return unpaidEndTime;
    }

    public String getUnpaidTimeType() {
        return unpaidTimeType;
    }

    public String getReminderContent() {
        return reminderContent;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getReceiptDateStr() {
        return receiptDateStr;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public String getCancelDateStr() {
        return cancelDateStr;
    }

    public String getCloseDateStr() {
        return closeDateStr;
    }

    public boolean isSeeLogisticsButton() {
        return seeLogisticsButton;
    }

    public boolean isDelButton() {
        return delButton;
    }

    public boolean isShopViewButton() {
        return shopViewButton;
    }

    public boolean isSeeChangeAddressButton() {
        return seeChangeAddressButton;
    }

    public boolean isSeeEvaluateButton() {
        return seeEvaluateButton;
    }

    /**
     * One of only two setters in this class. It lets a caller flip this flag in place on an
     * existing instance instead of building a new one.
     */
    public void setSeeEvaluateButton(boolean seeEvaluateButton) {
        this.seeEvaluateButton = seeEvaluateButton;
    }

    public boolean isEvaluateButton() {
        return evaluateButton;
    }

    /**
     * Companion to setSeeEvaluateButton. The two flags are independent, so setting one leaves the
     * other unchanged.
     */
    public void setEvaluateButton(boolean evaluateButton) {
        this.evaluateButton = evaluateButton;
    }

    public boolean isReceiptMark() {
        return receiptMark;
    }

    public boolean isShowIntegra() {
        return showIntegra;
    }

    public String getGiftIntegralNum() {
        return giftIntegralNum;
    }

    public String getConfirmReceiptTimeStr() {
        return confirmReceiptTimeStr;
    }

    public List<TactInfoModel> getTractInfo() {
        return tractInfo;
    }

    public List<MyOrderItemDetail> getData() {
        return data;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getCombineOrderId() {
        return combineOrderId;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public boolean isCollegeStudentStatus() {
        return collegeStudentStatus;
    }

    public String getCollegeStudentUrl() {
        return collegeStudentUrl;
    }

    public ArrayList<String> getOrderCancelReasonList() {
        return orderCancelReasonList;
    }
}
