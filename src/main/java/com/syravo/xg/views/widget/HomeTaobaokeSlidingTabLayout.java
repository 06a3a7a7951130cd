package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The SlidingTabLayout of the tabbed list pages, whose tab strip width and right padding can be
 * set by the page.
 */
public class HomeTaobaokeSlidingTabLayout extends SlidingTabLayout {

    public HomeTaobaokeSlidingTabLayout(Context context) {
        super(context);
    }

    public HomeTaobaokeSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmScreenWidth(int screenWidth) {
        setRealTablayoutWidth(screenWidth);
    }

    public void setPaddingRightz(int paddingRight) {
        LinearLayout strip = getTabStrip();
        if (strip != null) {
            strip.setPadding(strip.getPaddingLeft(), strip.getPaddingTop(), paddingRight, strip.getPaddingBottom());
        }
    }
}
