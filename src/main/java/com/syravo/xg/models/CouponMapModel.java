package com.syravo.xg.models;

public class CouponMapModel {
    private String preferentialInfo;
    private String preferentialType;

    public String getPreferentialInfo() {
        return preferentialInfo;
    }

    public String getPreferentialType() {
        return preferentialType;
    }
}
