/*
 * Holds a coupon list given to the constructor, stored by reference and not copied.
 */
package com.syravo.xg.models;

import java.util.List;

public class CouponModel {
    private List<CouponActivityModel> couponList;

    public CouponModel(List<CouponActivityModel> couponList) {
        this.couponList = couponList;
    }

    public List<CouponActivityModel> getCouponList() {
        return couponList;
    }
}
