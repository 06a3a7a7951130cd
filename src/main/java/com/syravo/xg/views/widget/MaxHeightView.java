/*
 * Caps a FrameLayout's height. While mMaxHeight is positive, onMeasure replaces the parent's
 * height spec with AT_MOST the smaller of the two limits, so the content may be shorter than the
 * cap but never taller.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that grows with its content up to mMaxHeight pixels (no limit while it is 0).
 */
public class MaxHeightView extends FrameLayout {
    private int mMaxHeight;

    public MaxHeightView(Context context) {
        super(context);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the cap in pixels and requests a layout so the cap applies at the next measure. Zero
     * or a negative value turns the cap off.
     */
    public void setmMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Example with a cap of 300: an UNSPECIFIED spec becomes AT_MOST 300, EXACTLY 500
            // becomes AT_MOST 300, and EXACTLY 200 becomes AT_MOST 200, so the view may now
            // measure shorter than an exact size.
            int max = mode == MeasureSpec.UNSPECIFIED ? mMaxHeight : Math.min(size, mMaxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
