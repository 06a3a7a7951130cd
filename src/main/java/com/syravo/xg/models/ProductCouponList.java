package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.GetContentCouponProductCouponItem;
import java.util.List;

public class ProductCouponList {
    private List<GetContentCouponProductCouponItem> productCouponList;

    public List<GetContentCouponProductCouponItem> getProductCouponList() {
        return productCouponList;
    }
}
