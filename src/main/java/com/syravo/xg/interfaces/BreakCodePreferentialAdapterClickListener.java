/*
 * Discounted-product list adapter callbacks covering size filters, ad and area taps, product and
 * VIP taps, sort menus, a filter panel and a reload request.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;

public interface BreakCodePreferentialAdapterClickListener<T> {
    /**
     * isChecked is the new state of the size option at the given position.
     */
    void setSizeListener(boolean isChecked, int position);
    void onAdsPicClickListener(AdBrandListModel model);
    void onProductClick(GetGoodEveryDayProductListDataBean product);
    void onProductVipClick(GetGoodEveryDayProductListDataBean product);
    void onSelectAreaClickListener(ModuleMapListModel model);
    /**
     * Sort menus pass a mark for the menu state and curPos for the current position; the filter
     * callback passes a show flag and the same position.
     */
    void setMenuSaleListener(int mark, int curPos);
    void setMenuPriceListener(int mark, int curPos);
    void setFiltrateListener(boolean isShow, int curPos);
    void refhreshCurData();
}
