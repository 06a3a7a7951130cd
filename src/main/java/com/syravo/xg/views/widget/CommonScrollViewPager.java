/*
 * Gates both touch entry points of the ViewPager on one flag, so swipe paging stops while
 * programmatic page changes still run.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off with setNoScroll(true), keeping the slide
 * animation of setCurrentItem.
 */
public class CommonScrollViewPager extends ViewPager {
    private boolean noScroll = false;

    public CommonScrollViewPager(Context context) {
        super(context);
    }

    public CommonScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll set, super is skipped and false is returned, so the pager neither pages
        // nor consumes the drag.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the gesture uncaptured, so child views in a page still
        // receive their taps and scrolls.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
