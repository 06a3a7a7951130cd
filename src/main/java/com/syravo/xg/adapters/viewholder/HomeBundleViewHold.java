/*
 * Holds the home page carousel. The subclass sets rollPagerView after inflation, and callers reach
 * it through the getter or replace it through the setter.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.views.widget.MyRollPagerView;

/**
 * 首页中轮播图的XgbuyBundleCell
 */
public class HomeBundleViewHold extends LinearLayout {


    MyRollPagerView rollPagerView;


    public HomeBundleViewHold(Context context) {
        super(context);
    }

    public HomeBundleViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRollPagerView getRollPagerView() {
        return rollPagerView;
    }

    public void setRollPagerView(MyRollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }
}
