package com.syravo.xg.views.widget.nestedoverscroll;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An OverScrollView that reports each scroll to its ScrollerListeners: the new and the previous
 * vertical offset, and whether it moved down the page.
 */
public class NestedOverScrollView extends OverScrollView {
    private ScrollerListeners mListener;

    public interface ScrollerListeners {
        void scroller(int scrollY, int oldScrollY, boolean isDown);
    }

    public NestedOverScrollView(Context context) {
        super(context);
    }

    public NestedOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnListener(ScrollerListeners listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.scroller(t, oldt, t > oldt);
        }
    }

    public boolean isScrollBottom() {
        return !canScrollVertically(1);
    }
}
