package com.syravo.xg.models;

public class MechtShopCouponListModel {
    private String couponPreferentialType;
    private String money;
    private String discount;
    private String useDescription;
    private String msgType;

    public String getCouponPreferentialType() {
        return couponPreferentialType;
    }

    public String getMoney() {
        return money;
    }

    public String getDiscount() {
        return discount;
    }

    public String getUseDescription() {
        return useDescription;
    }

    public String getMsgType() {
        return msgType;
    }
}
