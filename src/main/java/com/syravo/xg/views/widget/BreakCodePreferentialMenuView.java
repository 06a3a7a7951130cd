/*
 * Lays out three equal cells in one row: the sales item, the price item and the size text. It only
 * forwards listeners and reset calls to the two sort items it created, so their own behaviour sits
 * in BreakCodePreferentialSelectMenu.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * The clearance page's menu: a sales and a price sort item side by side, and the size filter's entry.
 */
public class BreakCodePreferentialMenuView extends LinearLayout {
    private final BreakCodePreferentialSelectMenu mMenuSales;
    private final BreakCodePreferentialSelectMenu mMenuPrice;
    private final TextView txtSize;

    public BreakCodePreferentialMenuView(Context context) {
        this(context, null);
    }

    public BreakCodePreferentialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mMenuSales = new BreakCodePreferentialSelectMenu(context);
        mMenuSales.setMenuTitle("销量");
        // Width 0 with weight 1 on all three cells splits the row into thirds whatever their
        // content.
        addView(mMenuSales, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mMenuPrice = new BreakCodePreferentialSelectMenu(context);
        mMenuPrice.setMenuTitle("价格");
        addView(mMenuPrice, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        txtSize = new TextView(context);
        txtSize.setText(R.string.menu_size);
        txtSize.setGravity(Gravity.CENTER);
        addView(txtSize, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setSizeListener(OnClickListener listener) {
        txtSize.setOnClickListener(listener);
    }

    /**
     * Passed through setMenuIcon on the sales item only; the price item has its own setter, so the
     * two can use different handlers.
     */
    public void setMenuSalesListener(BreakCodePreferentialSelectMenu.BreakCodePreferentialSelectMenuListener listener) {
        mMenuSales.setMenuIcon(listener);
    }

    public void setMenuPriceListener(BreakCodePreferentialSelectMenu.BreakCodePreferentialSelectMenuListener listener) {
        mMenuPrice.setMenuIcon(listener);
    }

    /**
     * Each reset touches only its own item and always passes true, so resetting both takes two
     * calls.
     */
    public void resertSalesIcon() {
        mMenuSales.resertIcon(true);
    }

    public void resertPriceIcon() {
        mMenuPrice.resertIcon(true);
    }
}
