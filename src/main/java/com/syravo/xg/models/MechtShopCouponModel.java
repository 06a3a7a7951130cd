/*
 * Wraps a list of MechtShopCouponListModel entries given to the constructor; the list is stored
 * and returned by reference, not copied.
 */
package com.syravo.xg.models;

import java.util.List;

public class MechtShopCouponModel {
    private List<MechtShopCouponListModel> shopCouponList;

    public MechtShopCouponModel(List<MechtShopCouponListModel> shopCouponList) {
        this.shopCouponList = shopCouponList;
    }

    public List<MechtShopCouponListModel> getShopCouponList() {
        return shopCouponList;
    }
}
