package com.syravo.xg.models;

import java.util.List;

public class CouponModel {
    private List couponList;

    public List getCouponList() {
        return couponList;
    }
}
