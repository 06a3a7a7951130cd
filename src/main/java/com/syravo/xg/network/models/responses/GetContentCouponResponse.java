/*
 * Groups a SkillCoupon and a ProductCouponList in private fields with getters only; either one is
 * null when never set.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.ProductCouponList;
import com.syravo.xg.models.SkillCoupon;

import java.io.Serializable;

public class GetContentCouponResponse implements Serializable {
    private SkillCoupon skillCoupon;
    private ProductCouponList productCouponList;

    public SkillCoupon getSkillCoupon() {
        return skillCoupon;
    }

    public ProductCouponList getProductCouponList() {
        return productCouponList;
    }
}
