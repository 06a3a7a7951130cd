/*
 * Implements the pager's hint view with one small oval ImageView per page, recoloured as the pager
 * reports page changes. initView rebuilds the dots and selects the first, and setCurrent then
 * moves the highlight from the dot in mCurrent to the new one.
 */
package com.syravo.xg.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;
import com.syravo.xg.utils.Utils;

/**
 * Small round page dots for a RollPagerView: the current page in focusColor, the others in
 * normalColor.
 */
public class ColorPointHintViewSmall extends LinearLayout implements HintView {
    private final int focusColor;
    private final int normalColor;
    /**
     * Index of the highlighted dot, or -1 when none is selected, as with zero pages.
     */
    private int mCurrent = -1;

    public ColorPointHintViewSmall(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        // Each dot is 5dp square with 3dp on each side, so each takes 11dp of the row's width.
        int size = Utils.dip2px(getContext(), 5);
        int margin = Utils.dip2px(getContext(), 3);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setImageDrawable(makeDot(normalColor, size));
            addView(dot);
        }
        // Cleared before selecting page 0 because the old index belonged to dots that were just
        // removed.
        mCurrent = -1;
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Out-of-range pages are ignored and the current highlight stays.
        if (current < 0 || current >= getChildCount()) {
            return;
        }
        int size = Utils.dip2px(getContext(), 5);
        if (mCurrent >= 0 && mCurrent < getChildCount()) {
            ((ImageView) getChildAt(mCurrent)).setImageDrawable(makeDot(normalColor, size));
        }
        ((ImageView) getChildAt(current)).setImageDrawable(makeDot(focusColor, size));
        mCurrent = current;
    }

    public int getCurrent() {
        return mCurrent;
    }

    private GradientDrawable makeDot(int color, int size) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(size, size);
        return dot;
    }
}
