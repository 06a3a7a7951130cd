/*
 * Serializable holder for a list of product coupon items, which are read back only through the
 * getter.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import com.syravo.xg.network.models.responses.GetContentCouponProductCouponItem;
import java.util.List;

public class ProductCouponList implements Serializable {
    private List<GetContentCouponProductCouponItem> productCouponList;

    public List<GetContentCouponProductCouponItem> getProductCouponList() {
        return productCouponList;
    }
}
