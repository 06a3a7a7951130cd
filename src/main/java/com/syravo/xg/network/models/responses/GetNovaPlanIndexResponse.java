/*
 * Holds a plan index page response: four task lists, the open state, a balance, two page URLs, a
 * task name, remaining days and a verification flag. Every field has a plain getter and setter
 * with no checks, and unset fields stay null.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.NewStarItemModel;

import java.util.List;

public class GetNovaPlanIndexResponse {

    /**
     * All four lists share the NewStarItemModel element type, so nothing in an item says which
     * group it belongs to; only the list it sits in does.
     */
    List<NewStarItemModel> novaPlanTaskList;

    List<NewStarItemModel> renewalTaskList;

    List<NewStarItemModel> everyDateTaskList;

    List<NewStarItemModel> noviceTaskList;

    /**
     * 计划开通状态
     */
    String openType;

    /**
     * 昨日收益
     */
    String profitInviteBalance;

    String novaPlanUrl;

    String novaPlanAgreementUrl;

    /**
     * 级差备注名称
     */
    String taskName;

    /**
     * 宝返天下剩余天数
     */
    String surplusDay;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getSurplusDay() {
        return surplusDay;
    }

    public void setSurplusDay(String surplusDay) {
        this.surplusDay = surplusDay;
    }

    public String getNovaPlanAgreementUrl() {
        return novaPlanAgreementUrl;
    }

    public void setNovaPlanAgreementUrl(String novaPlanAgreementUrl) {
        this.novaPlanAgreementUrl = novaPlanAgreementUrl;
    }

    public String getNovaPlanUrl() {
        return novaPlanUrl;
    }

    public void setNovaPlanUrl(String novaPlanUrl) {
        this.novaPlanUrl = novaPlanUrl;
    }

    public String getProfitInviteBalance() {
        return profitInviteBalance;
    }

    public void setProfitInviteBalance(String profitInviteBalance) {
        this.profitInviteBalance = profitInviteBalance;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public List<NewStarItemModel> getNovaPlanTaskList() {
        return novaPlanTaskList;
    }

    public void setNovaPlanTaskList(List<NewStarItemModel> novaPlanTaskList) {
        this.novaPlanTaskList = novaPlanTaskList;
    }

    public List<NewStarItemModel> getRenewalTaskList() {
        return renewalTaskList;
    }

    public void setRenewalTaskList(List<NewStarItemModel> renewalTaskList) {
        this.renewalTaskList = renewalTaskList;
    }

    public List<NewStarItemModel> getEveryDateTaskList() {
        return everyDateTaskList;
    }

    public void setEveryDateTaskList(List<NewStarItemModel> everyDateTaskList) {
        this.everyDateTaskList = everyDateTaskList;
    }

    public List<NewStarItemModel> getNoviceTaskList() {
        return noviceTaskList;
    }

    public void setNoviceTaskList(List<NewStarItemModel> noviceTaskList) {
        this.noviceTaskList = noviceTaskList;
    }

    /**
     * The getter and setter keep the lowercase m after get and set, so a property-based mapper
     * sees a property name derived from getmVerfiyFlag, while a field-based one uses mVerfiyFlag.
     */
    String mVerfiyFlag;

    /**
     * 认证状态  0：未认证   1:待审核   2：审核通过   3：审核未通过
     */
    public String getmVerfiyFlag() {
        return mVerfiyFlag;
    }

    /**
     * The value is a String, so a caller checks it against the text "0" to "3" rather than
     * numbers; any other text or null is stored without complaint.
     */
    public void setmVerfiyFlag(String mVerfiyFlag) {
        this.mVerfiyFlag = mVerfiyFlag;
    }
}
