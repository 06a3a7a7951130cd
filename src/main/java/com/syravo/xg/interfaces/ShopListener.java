/*
 * Declares shop callbacks: recommendation, collection, coupon, item url, service and
 * classification. Three toggles pass a boolean, for default goods, new goods and menu sort.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.ShopCouponModel;

public interface ShopListener {
    void recommendClick(String commodityId, String imgUrl);

    void collectionClick();

    void getCoupon(ShopCouponModel couponModel);

    void itemClick(String url);

    void serviceClick();

    void classificationSelectListener();

    void defaultgoodsSelectListener(boolean isdefault);

    void newgoodsSelectListener(boolean isnew);

    void menuListener(boolean sort);
}
