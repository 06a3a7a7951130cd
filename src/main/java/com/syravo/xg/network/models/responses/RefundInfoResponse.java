/*
 * Holds the details of one service order: member and mcht express pairs, service type text and
 * value, money and integral amounts, reason and address fields, button flags, intervention data,
 * and the related ids. No setters exist, and values stay exactly as stored: Strings for amounts,
 * ids and even isAllowMchtModify, primitive booleans for buttons.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class RefundInfoResponse implements Serializable {
    /**
     * Member-side and mcht-side express data sit in separate company-plus-number pairs. Each
     * side's values must be read from its own pair.
     */
    String memberExpressCompany;
    String memberExpressNo;
    String serviceOrderId;
    String mchtExpressNo;
    String mchtExpressCompany;
    String serviceTypeDes;
    /**
     * amount, depositAmount and jifenIntegral are Strings that are never parsed here.
     */
    String amount;
    String depositAmount;
    String jifenIntegral;
    String subOrderCode;
    String reason;
    String creatDate;
    /**
     * remarks and remark are two distinct fields with separate getters. A value held in one is not
     * visible through the other.
     */
    String remarks;
    String content;
    String recipient;
    String address;
    String recipientPhone;
    String remark;
    /**
     * Despite the is prefix, this is a String, not a boolean, so callers compare its text instead
     * of testing it.
     */
    String isAllowMchtModify;
    String isAllowMchtModifyContent;
    /**
     * All button flags are primitive booleans, so any left unset read as false.
     */
    boolean platformInterventionButton;
    boolean interventionDetailButton;
    boolean reapplyButton;
    boolean withdrawButton;
    boolean modifyApplicationButton;
    boolean logisticsApplicationButton;
    boolean modifyLogisticsButton;
    /**
     * Its accessor is getIsComplaints, so bean introspection sees the property as isComplaints.
     */
    boolean isComplaints;
    String serviceTypeVal;
    String proStatus;
    String platformInterventionInfo;
    String interventionOrderId;
    String customerServiceSoftType;
    String subOrderId;
    String orderDtlId;
    /**
     * quantity is a String, so any count arithmetic needs it parsed first.
     */
    String quantity;
    String mchId;
    /**
     * A list of picture Strings, returned as stored. It is null rather than empty when unassigned.
     */
    List<String> picList;
    String reasonVal;
    String contactPhone;

    public String getMemberExpressCompany() {
        return memberExpressCompany;
    }

    public String getMemberExpressNo() {
        return memberExpressNo;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public String getMchtExpressNo() {
        return mchtExpressNo;
    }

    public String getMchtExpressCompany() {
        return mchtExpressCompany;
    }

    public String getServiceTypeDes() {
        return serviceTypeDes;
    }

    public String getAmount() {
        return amount;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getJifenIntegral() {
        return jifenIntegral;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public String getReason() {
        return reason;
    }

    public String getCreatDate() {
        return creatDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getContent() {
        return content;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getAddress() {
        return address;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsAllowMchtModify() {
        return isAllowMchtModify;
    }

    public String getIsAllowMchtModifyContent() {
        return isAllowMchtModifyContent;
    }

    public boolean isPlatformInterventionButton() {
        return platformInterventionButton;
    }

    public boolean isInterventionDetailButton() {
        return interventionDetailButton;
    }

    public boolean isReapplyButton() {
        return reapplyButton;
    }

    public boolean isWithdrawButton() {
        return withdrawButton;
    }

    public boolean isModifyApplicationButton() {
        return modifyApplicationButton;
    }

    public boolean isLogisticsApplicationButton() {
        return logisticsApplicationButton;
    }

    public boolean isModifyLogisticsButton() {
        return modifyLogisticsButton;
    }

    public boolean getIsComplaints() {
        return isComplaints;
    }

    public String getServiceTypeVal() {
        return serviceTypeVal;
    }

    public String getProStatus() {
        return proStatus;
    }

    public String getPlatformInterventionInfo() {
        return platformInterventionInfo;
    }

    public String getInterventionOrderId() {
        return interventionOrderId;
    }

    public String getCustomerServiceSoftType() {
        return customerServiceSoftType;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getOrderDtlId() {
        return orderDtlId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getMchId() {
        return mchId;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getReasonVal() {
        return reasonVal;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
