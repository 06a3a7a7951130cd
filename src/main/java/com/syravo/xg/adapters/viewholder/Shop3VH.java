/*
 * Holds a ShopMenuView and sets it up from a set of flags and a category name on bind. It also
 * routes the menu's callbacks to a given ShopListener. The menu view field is filled by a subclass
 * after inflation, so bind must follow that.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.interfaces.ShopListener;
import com.syravo.xg.views.widget.ShopMenuView;

public class Shop3VH extends LinearLayout {

    ShopMenuView mShopMenuView;

    public Shop3VH(Context context) {
        super(context);
    }

    public Shop3VH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flags are applied in a fixed order: the two selection states first, then an icon reset
     * when either is selected, then the up and down icons. Both icon setters therefore act after
     * the reset, and when ishot and isSave are both true, setDownIcon is the last to run.
     */
    public void bind(final ShopListener shopListener, boolean isSelect, boolean isDefualt, boolean ishot, boolean isSave, String name) {
        if (isSelect) {
            mShopMenuView.setSelectDefualt();
        } else {
            mShopMenuView.resertDefualt();
        }

        if (isDefualt) {
            mShopMenuView.setSelectNew();
        } else {
            mShopMenuView.resertNew();
        }

        // Example: isSelect true, ishot true gives resertIcon followed by setUpIcon. With both
        // selections false there is no reset, so icons set by an earlier bind can remain.
        if (isSelect || isDefualt) {
            mShopMenuView.resertIcon();
        }

        if (ishot) {
            mShopMenuView.setUpIcon();
        }

        if (isSave) {
            mShopMenuView.setDownIcon();
        }

        // A null or empty name leaves the text from any earlier bind unchanged.
        if (!TextUtils.isEmpty(name)) {
            mShopMenuView.setClassificationTextAndColor(name);
        }
        // A new listener replaces the previous one on each bind, so callbacks always go to the
        // latest shopListener; shopListener is final so the anonymous class can capture it.
        mShopMenuView.setMenuPriceListener(new ShopMenuView.ShopMenuListener() {
            @Override
            public void menuListener(boolean isPrice) {
                shopListener.menuListener(isPrice);
            }

            @Override
            public void defaultgoodsSelectListener(boolean IsChecked) {
                shopListener.defaultgoodsSelectListener(IsChecked);
            }

            @Override
            public void newgoodsSelectListener(boolean IsChecked) {
                shopListener.newgoodsSelectListener(IsChecked);
            }

            @Override
            public void classificationSelectListener() {
                shopListener.classificationSelectListener();
            }
        });
    }

}
