package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The clearance page's menu: a sales and a price sort item side by side.
 */
public class BreakCodePreferentialMenuView extends LinearLayout {
    private final BreakCodePreferentialSelectMenu mMenuSales;
    private final BreakCodePreferentialSelectMenu mMenuPrice;

    public BreakCodePreferentialMenuView(Context context) {
        this(context, null);
    }

    public BreakCodePreferentialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mMenuSales = new BreakCodePreferentialSelectMenu(context);
        mMenuSales.setMenuTitle("销量");
        addView(mMenuSales, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mMenuPrice = new BreakCodePreferentialSelectMenu(context);
        mMenuPrice.setMenuTitle("价格");
        addView(mMenuPrice, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setMenuSalesListener(BreakCodePreferentialSelectMenu.BreakCodePreferentialSelectMenuListener listener) {
        mMenuSales.setMenuIcon(listener);
    }

    public void setMenuPriceListener(BreakCodePreferentialSelectMenu.BreakCodePreferentialSelectMenuListener listener) {
        mMenuPrice.setMenuIcon(listener);
    }

    public void resertSalesIcon() {
        mMenuSales.resertIcon(true);
    }

    public void resertPriceIcon() {
        mMenuPrice.resertIcon(true);
    }
}
