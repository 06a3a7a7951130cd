package com.syravo.xg.models;

public class CouponCenterProductTopModel {
    private String tabList;

    public String getTabList() {
        return tabList;
    }
}
