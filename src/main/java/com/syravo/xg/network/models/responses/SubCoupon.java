/*
 * Holds eight string values for one coupon entry. Instances come from the default no-argument
 * constructor and are filled through setters, and each field is null until its setter runs.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

/**
 * It is Serializable with no declared serialVersionUID, so the runtime derives one from the class
 * shape, and adding or changing fields changes that identifier.
 */
public class SubCoupon implements Serializable {
    /**
     * The fields have package access, so code in this package can read or write them directly as
     * well as through the accessors.
     */
    String couponTypeDesc;
    String couponType;
    String couponInfoStr;
    String preferentialType; //优惠类型
    String recType;//推荐类型
    String preferentialInfo; //优惠金额/优惠折扣 视不同类型展示
    String msgType;//优惠券碎片类型
    String couponId;

    public String getCouponTypeDesc() {
        return couponTypeDesc;
    }

    public void setCouponTypeDesc(String couponTypeDesc) {
        this.couponTypeDesc = couponTypeDesc;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponInfoStr() {
        return couponInfoStr;
    }

    public void setCouponInfoStr(String couponInfoStr) {
        this.couponInfoStr = couponInfoStr;
    }

    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public String getPreferentialInfo() {
        return preferentialInfo;
    }

    public void setPreferentialInfo(String preferentialInfo) {
        this.preferentialInfo = preferentialInfo;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getPreferentialType() {
        return preferentialType;
    }

    public void setPreferentialType(String preferentialType) {
        this.preferentialType = preferentialType;
    }
}
