package com.syravo.xg.views.horizontalScrollRecycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView inside a vertical list or pager: while a sideways drag can still
 * scroll it, it keeps its parents from taking the gesture. With needSlidingAround off it leaves
 * the gesture to them.
 */
public class HorizontalScrollInsideRecycleView extends RecyclerView {
    private boolean needSlidingAround = true;
    private float mDownX;
    private float mDownY;

    public HorizontalScrollInsideRecycleView(Context context) {
        super(context);
    }

    public HorizontalScrollInsideRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedSlidingAround(boolean needSlidingAround) {
        this.needSlidingAround = needSlidingAround;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(needSlidingAround);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                boolean horizontal = Math.abs(dx) > Math.abs(dy);
                boolean canScroll = canScrollHorizontally(dx > 0 ? -1 : 1);
                getParent().requestDisallowInterceptTouchEvent(needSlidingAround && horizontal && canScroll);
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
