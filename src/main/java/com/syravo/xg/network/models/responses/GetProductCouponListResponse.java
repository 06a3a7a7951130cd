/*
 * Holds a coupon list response: a list of top entries and a list of coupons, each behind a getter
 * and setter.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetProductCouponListResponse implements Serializable {

    //营销活动名称
    private List<GetProductCouponListTopBean> productTypeMapList;

    public List<GetProductCouponListTopBean> getProductTypeList() {
        return productTypeMapList;
    }

    public void setProductTypeList(List<GetProductCouponListTopBean> productTypeMapList) {
        this.productTypeMapList = productTypeMapList;
    }


    //优惠券列表
    private List<GetProductCouponListBean> productCouponList;

    public List<GetProductCouponListBean> getProductCustomList() {
        return productCouponList;
    }

    public void setProductCustomList(List<GetProductCouponListBean> productCouponList) {
        this.productCouponList = productCouponList;
    }
}
