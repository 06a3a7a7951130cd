/*
 * A filter menu bar with a compositive toggle, a size toggle, and two
 * BreakCodePreferentialSelectMenu entries for sales and price. The constructors here do not assign
 * the view fields, so they must be bound before any other method is called. Each toggle keeps its
 * own selected flag. A click flips that flag, recolours the toggle, and then reports the new flag
 * to a FaultCodeClearClickListener. Icons, titles and sort direction for sales and price are
 * handed straight to their menus.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

public class FaultCodeClearMenuView extends LinearLayout {

    public FaultCodeClearMenuView(Context context) {
        super(context);
    }

    public FaultCodeClearMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * These child views are null until they are bound; calling any setter before that throws a
     * NullPointerException.
     */
    TextView txtCompositive;
    LinearLayout llCompositive;
    BreakCodePreferentialSelectMenu mMenuSales;
    BreakCodePreferentialSelectMenu mMenuPrice;
    TextView txtSize;
    ImageView ivSize;
    LinearLayout llSize;
    /**
     * Toggle state for the compositive and size entries; both start unselected.
     */
    private boolean compositiveSelect = false;
    private boolean sizeSelect = false;
    /**
     * Whether a size item has been chosen; it only decides which colours setSizeNoSelect uses when
     * the size toggle closes.
     */
    boolean isSizeSelectItem = false;

    public void init() {

    }

    public void setMenuSalesName(String content) {
        mMenuSales.setMenuTitle(content);
    }

    public void setPriceUpIcon() {
        mMenuPrice.setupIcon(true);
    }

    public void resertPriceIcon() {
        mMenuPrice.resertIcon(true);
    }

    public void setSalesDownIcon() {
        mMenuSales.setDownIcon(true);
    }

    public void setSalesUpIcon() {
        mMenuSales.setupIcon(true);
    }

    public void setSaleDesc(boolean isDesc) {
        mMenuSales.setDAsc(isDesc);
    }

    public void setPriceDesc(boolean isDesc) {
        mMenuPrice.setDAsc(isDesc);
    }

    public void resertSalesIcon() {
        mMenuSales.resertIcon(true);
    }

    public void setPriceDownIcon() {
        mMenuPrice.setDownIcon(true);
    }

    /**
     * Hands the listener to the price menu through that menu's setMenuIcon method.
     */
    public void setMenuPriceListener(BreakCodePreferentialSelectMenu.BreakCodePreferentialSelectMenuListener listener) {
        mMenuPrice.setMenuIcon(listener);
    }

    public void setMenuSalesListener(BreakCodePreferentialSelectMenu.BreakCodePreferentialSelectMenuListener listener) {
        mMenuSales.setMenuIcon(listener);
    }

    /**
     * Replaces any click listener on llSize. On each click the state flips first, and then the
     * listener gets the new value: a click while closed selects and passes true, and a click while
     * open deselects and passes false.
     */
    public void setSizeListener(final FaultCodeClearClickListener listener) {
        llSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (sizeSelect) {
                    // Closing passes the stored isSizeSelectItem, so the look depends on whether a
                    // size has already been chosen.
                    setSizeNoSelect(isSizeSelectItem);
                } else {
                    setSizeSelect();
                }
                listener.selectListener(sizeSelect);
            }
        });
    }

    /**
     * Follows the same flip-then-report order as the size toggle, but only the text colour
     * changes.
     */
    public void setCompositiveListener(final FaultCodeClearClickListener listener) {
        llCompositive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (compositiveSelect) {
                    setCompositiveNoSelect();
                } else {
                    setCompositiveSelect();
                }
                listener.selectListener(compositiveSelect);
            }
        });
    }

    /**
     * 选中尺码视图
     */
    public void setSizeSelect() {
        sizeSelect = true;
        txtSize.setTextColor(getResources().getColor(R.color.color_ff5050));
        ivSize.setBackgroundResource(R.drawable.icon_break_code_up);
    }

    /**
     * 取消尺码视图
     */
    public void setSizeNoSelect(boolean isSizeSelectItem) {
        sizeSelect = false;
        // With a size chosen (true), the label stays red and the arrow points down in red; with
        // none (false), the label and arrow go back to grey.
        if (isSizeSelectItem) {
            txtSize.setTextColor(getResources().getColor(R.color.color_ff5050));
            ivSize.setBackgroundResource(R.drawable.icon_break_code_down_red);
        } else {
            txtSize.setTextColor(getResources().getColor(R.color.color_333333));
            ivSize.setBackgroundResource(R.drawable.icon_break_code_down);
        }
    }

    /**
     * 选中综合视图
     */
    public void setCompositiveSelect() {
        compositiveSelect = true;
        txtCompositive.setTextColor(getResources().getColor(R.color.color_ff5050));
    }

    /**
     * 取消综合视图
     */
    public void setCompositiveNoSelect() {
        compositiveSelect = false;
        txtCompositive.setTextColor(getResources().getColor(R.color.color_333333));
    }

    public boolean isSizeSelectItem() {
        return isSizeSelectItem;
    }

    /**
     * Only stores the flag; the icon changes on the next setSizeNoSelect call.
     */
    public void setSizeSelectItem(boolean mSizeSelectItem) {
        this.isSizeSelectItem = mSizeSelectItem;
    }

    /**
     * Receives the toggle state after the click has already flipped it.
     */
    public interface FaultCodeClearClickListener {
        public void selectListener(boolean select);
    }
}
