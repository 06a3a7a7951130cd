/*
 * Clearance list adapter callbacks: ad taps, reload, daily recommendation navigation and item
 * taps, composite and size toggles, price and sales sort menus, and reaching the bottom of the
 * product list.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.AdBrandListModel;

public interface FaultCode2ClearanceAdapterClickListener<T> {
    void onAdsPicClickListener(AdBrandListModel model);
    void refhreshCurData();
    void gotodailyRecommendation();
    void setOnItemClickListener(int position,T t);
    void setOnViewClickListener(T t);//不在商品详情显示该按钮
    void setCompositiveListener(boolean isChecked, int position);
    void setSizeListener(boolean isChecked, int position);
    void setMenuPriceListener(int mark, int curPos);
    void setMenuSaleListener(int mark, int curPos);
    void dailyRecommendationClick(int position,T responseData);//每日推荐
    void productBottom();

}
