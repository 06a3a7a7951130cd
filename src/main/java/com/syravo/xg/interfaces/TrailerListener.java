/*
 * Declares the callbacks a trailer view raises: coupon clicks, boolean toggles for goods, price
 * and discount menus, refresh, filter open and cancel, and item and svip clicks. It also has four
 * loveStock info callbacks and three page change events that mirror a view pager's listener.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.CouponActivityModel;
import com.syravo.xg.models.ProductInfoModel;
import java.util.List;

public interface TrailerListener {
    void setCouponClickListener(CouponActivityModel couponActivityModel);

    void setHasgoodsListener(boolean hasgoods);

    void setMenupriceListener(boolean resultSelect);

    void setMenuzhekouListener(boolean resultSelect);

    void refreshListData();

    void setOnItemClickListener(ProductInfoModel p);

    void setShaixuanListener();

    void cancleShaixuan();

    void intentSvipPage(ProductInfoModel product);

    void loveStockCoupon(List<CouponActivityModel> listCoupon, String activityTime);

    void loveStockSale(String activityTime, String benefitPoint);

    void loveStockSend(String shippingText);

    void loveStockService(String serviceText);

    /**
     * Passes the pager's width and margin ahead of the usual position, offset fraction and offset
     * in pixels.
     */
    void onPageScrolled(int pagerWidth, int pageMargin, int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int selectedPage);

    void onPageScrollStateChanged(int state);
}
