package com.syravo.xg.models;

public class ProductCouponMapModel {
    private String productCouponList;
    private String tips;
    private boolean hasProductCoupon;

    public String getProductCouponList() {
        return productCouponList;
    }

    public String getTips() {
        return tips;
    }

    public boolean isHasProductCoupon() {
        return hasProductCoupon;
    }
}
