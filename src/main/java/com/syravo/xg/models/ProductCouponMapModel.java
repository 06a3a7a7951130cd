/*
 * Carries a list of product coupons, a tips text, and a flag for whether a product coupon exists.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import com.syravo.xg.network.models.responses.GetContentCouponProductCouponItem;
import java.util.List;

public class ProductCouponMapModel implements Serializable {
    private List<GetContentCouponProductCouponItem> productCouponList;
    private String tips;
    /**
     * Kept apart from the list. Nothing here ties this flag to whether the list is empty or null.
     */
    private boolean hasProductCoupon;

    public List<GetContentCouponProductCouponItem> getProductCouponList() {
        return productCouponList;
    }

    public String getTips() {
        return tips;
    }

    public boolean isHasProductCoupon() {
        return hasProductCoupon;
    }
}
