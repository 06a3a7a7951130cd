/*
 * Reports the platform coupon object selected for the shopping cart.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.PlatformCouponsList;

public interface CouponSelectShopcarListener {
    void getPlatCoupon(PlatformCouponsList couponId);
}
