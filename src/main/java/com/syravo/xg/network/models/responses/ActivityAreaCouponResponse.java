/*
 * Serializable wrapper around a coupon activity list; the getter hands back the stored list, or
 * null if none was set.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.CouponActivityModel;
import java.io.Serializable;
import java.util.List;

public class ActivityAreaCouponResponse implements Serializable {
    List<CouponActivityModel> couponList;

    public List<CouponActivityModel> getCouponList() {
        return couponList;
    }
}
