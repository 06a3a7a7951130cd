/*
 * Exposes the ViewPager that RollPagerView holds as a child, so callers can reach paging APIs
 * directly.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.RollPagerView;

/**
 * The SVIP page's auto-playing banner pager, giving access to its inner ViewPager.
 */
public class SvipRollPagerView extends RollPagerView {

    public SvipRollPagerView(Context context) {
        super(context);
    }

    public SvipRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scans only direct children and returns the first ViewPager. It returns null if none is
     * found, so callers must check the result.
     */
    public ViewPager getViewPager() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
        }
        return null;
    }
}
