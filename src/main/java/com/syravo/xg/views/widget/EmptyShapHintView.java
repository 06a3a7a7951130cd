/*
 * Page indicator for the rollviewpager HintView interface that shows nothing: initView clears any
 * child views and setCurrent ignores the position, so the pager runs without visible hints.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

public class EmptyShapHintView extends LinearLayout implements HintView {

    public EmptyShapHintView(Context context) {
        super(context);

    }

    public EmptyShapHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setCurrent(-1);
    }

    @Override
    public void setCurrent(int current) {

    }
}
