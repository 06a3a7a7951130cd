/*
 * Delivers the usable platform coupons plus one separate coupon of a different model, and
 * separately toggles a special-state flag.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.MYPlatformCouponsList;
import com.syravo.xg.models.PlatformCouponsList;

import java.util.List;

public interface GetCanUserCouponListener {
    void getCouponList(List<PlatformCouponsList> couponsLists, MYPlatformCouponsList ygCoupon);

    void chageSpecialState(boolean isSpecialState);
}
