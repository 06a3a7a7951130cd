package com.syravo.xg.models;

public class MemberCouponCoutModel {
    private String type;
    private String name;
    private String couponCount;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCouponCount() {
        return couponCount;
    }
}
