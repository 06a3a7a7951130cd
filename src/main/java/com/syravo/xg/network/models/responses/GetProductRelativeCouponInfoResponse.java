/*
 * Holds a product's coupon and activity information: activity type and time window, three lists of
 * CouponSimpleView for preferential, receivable and received coupons, red-receive gate data, and
 * display texts and flags. Every field has a plain getter and setter with no checks. Unset Strings
 * and lists stay null, and the boolean stays false.
 */
package com.syravo.xg.network.models.responses;

import java.util.List;

public class GetProductRelativeCouponInfoResponse {

    String activityType;

    /**
     * The begin and end times are kept as text; nothing here parses them or checks that begin
     * comes before end.
     */
    String activityBeginTime;

    String activityEndTime;

    /**
     * The three coupon lists share one element type and are set separately, so nothing stops the
     * same coupon from appearing in more than one of them.
     */
    List<CouponSimpleView> preferentialCouponList;

    /**
     * A primitive boolean, so a missing value reads as false, the same as an explicit false.
     */
    boolean showRedReceiveGate;

    String redReceiveContent;

    List<CouponSimpleView> receiveAbleCouponList;

    List<CouponSimpleView> receivedCouponList;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public List<CouponSimpleView> getPreferentialCouponList() {
        return preferentialCouponList;
    }

    public void setPreferentialCouponList(List<CouponSimpleView> preferentialCouponList) {
        this.preferentialCouponList = preferentialCouponList;
    }

    public boolean isShowRedReceiveGate() {
        return showRedReceiveGate;
    }

    public void setShowRedReceiveGate(boolean showRedReceiveGate) {
        this.showRedReceiveGate = showRedReceiveGate;
    }

    public String getRedReceiveContent() {
        return redReceiveContent;
    }

    public void setRedReceiveContent(String redReceiveContent) {
        this.redReceiveContent = redReceiveContent;
    }

    public List<CouponSimpleView> getReceiveAbleCouponList() {
        return receiveAbleCouponList;
    }

    public void setReceiveAbleCouponList(List<CouponSimpleView> receiveAbleCouponList) {
        this.receiveAbleCouponList = receiveAbleCouponList;
    }

    public List<CouponSimpleView> getReceivedCouponList() {
        return receivedCouponList;
    }

    public void setReceivedCouponList(List<CouponSimpleView> receivedCouponList) {
        this.receivedCouponList = receivedCouponList;
    }

    /**
     * This is the only private field; the others are package-private and can be written directly
     * from this package.
     */
    private String preferentialTypeDesc; // 活动名称
    String preferentialInfo;//优惠文案
    //Y:显示优惠券列表   N:不显示
    String showFlag;

    public String getPreferentialTypeDesc() {
        return preferentialTypeDesc;
    }

    public void setPreferentialTypeDesc(String preferentialTypeDesc) {
        this.preferentialTypeDesc = preferentialTypeDesc;
    }

    public String getPreferentialInfo() {
        return preferentialInfo;
    }

    public void setPreferentialInfo(String preferentialInfo) {
        this.preferentialInfo = preferentialInfo;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

}
