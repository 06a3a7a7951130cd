package com.syravo.xg.models;

public class MechtShopCouponModel {
    private String shopCouponList;

    public String getShopCouponList() {
        return shopCouponList;
    }
}
