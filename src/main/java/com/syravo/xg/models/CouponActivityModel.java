package com.syravo.xg.models;

public class CouponActivityModel {
    private String money;
    private String minimum;
    private String memberIsHasCouponType;
    private String couponId;
    private int recType;
    private String needIntegral;

    public String getMoney() {
        return money;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getMemberIsHasCouponType() {
        return memberIsHasCouponType;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getRecType() {
        return recType;
    }

    public String getNeedIntegral() {
        return needIntegral;
    }
}
