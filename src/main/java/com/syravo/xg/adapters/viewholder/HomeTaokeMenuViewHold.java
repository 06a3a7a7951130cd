/*
 * Hosts a TaokeMenuView sort bar and mirrors the caller's sort state onto it. bind sets each
 * menu's selected look from the flags, then installs callbacks that forward every menu tap to the
 * supplied HomeTaobaoListener. mTaobaoMenuView comes from HomeTaokeMenuViewHold_ when the layout
 * is inflated, so bind must come after that.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.HomeTaobaoListener;
import com.syravo.xg.views.widget.TaokeMenuView;
import com.syravo.xg.views.widget.TrailerSelectMenu;

public class HomeTaokeMenuViewHold extends LinearLayout {

    TaokeMenuView mTaobaoMenuView;

    /**
     * Stored on each bind; the callbacks below capture the bind parameter of the same name rather
     * than reading this field.
     */
    private HomeTaobaoListener homeTaobaoListener;

    public HomeTaokeMenuViewHold(Context context) {
        super(context);
    }
    public HomeTaokeMenuViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(HomeTaobaoListener homeTaobaoListener, boolean menuComposite, boolean menuSales,boolean menuHasCoupon, boolean menuPriceUp,boolean isRestIcon) {
        this.homeTaobaoListener = homeTaobaoListener;
        mTaobaoMenuView.setMenuPriceTitle(getResources().getString(R.string.home_taobaoke_price));

        if(menuComposite){
            mTaobaoMenuView.setCompositeSelect();
        }else{
            mTaobaoMenuView.setCompositeNoSelect();
        }

        if (menuSales){
            mTaobaoMenuView.setSalesSelect();
        }else{
            mTaobaoMenuView.setSalesNoSelect();
        }

        if(menuHasCoupon){
            mTaobaoMenuView.setHasCouponSelect();
        }else{
            mTaobaoMenuView.setHasCouponNoSelect();
        }

        // isRestIcon takes priority: when true resertIcon is called and menuPriceUp is ignored;
        // otherwise menuPriceUp true shows the down icon and false the up icon.
        if (isRestIcon) {
            mTaobaoMenuView.resertIcon();
        } else {
            if (menuPriceUp) {
                mTaobaoMenuView.setFirstDownIcon();
            } else {
                mTaobaoMenuView.setFirstUpIcon();
            }
        }

        // New callbacks are created on every bind, each capturing that bind's listener.
        mTaobaoMenuView.setCompositeListener(new TaokeMenuView.TaobaokeMenuListener() {
            @Override
            public void selectListener(boolean isSelect) {
                homeTaobaoListener.setCompositeListener(isSelect);
            }
        });

        mTaobaoMenuView.setSalesListener(new TaokeMenuView.TaobaokeMenuListener() {
            @Override
            public void selectListener(boolean isSelect) {
                homeTaobaoListener.setSaleListener(isSelect);
            }
        });

        mTaobaoMenuView.setHasCouponListener(new TaokeMenuView.TaobaokeMenuListener() {
            @Override
            public void selectListener(boolean isSelect) {
                homeTaobaoListener.setHasCouponListener(isSelect);
            }
        });

        mTaobaoMenuView.setMenuPriceListener(new TrailerSelectMenu.TrailerMenuListener() {
            @Override
            public void menuListener(boolean isUp) {
                homeTaobaoListener.setMenupriceListener(isUp);
                // After the price direction is forwarded, the arrow icon on this view is reset.
                mTaobaoMenuView.resertIcon();
            }
        });
    }
}
