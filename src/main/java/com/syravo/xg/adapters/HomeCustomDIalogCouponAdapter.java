package com.syravo.xg.adapters;

/**
 * Coupons of the home page's coupon dialog, shown as the new-user coupons are.
 */
public class HomeCustomDIalogCouponAdapter extends NewUserCouponAdapter {

    public HomeCustomDIalogCouponAdapter(String couponType) {
        super(couponType);
    }
}
