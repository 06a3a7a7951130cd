/*
 * Drives paging with one Runnable posted on the view: autoLoop schedules it, each run moves one
 * page and reposts itself, touches cancel it and repost it on release, and detaching removes it.
 * After detaching, looping resumes only when autoLoop is called again or a touch ends.
 */
package com.syravo.xg.views.LoopViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, with autoLoop on, moves to the next page every few seconds and wraps from the
 * last page to the first; a touch pauses it.
 */
public class LoopViewPager extends ViewPager {
    private static final long LOOP_DELAY = 3000;
    private boolean mAutoLoop;
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mAutoLoop || getAdapter() == null || getAdapter().getCount() < 2) {
                return;
            }
            // Wraps with the modulo: with 3 pages, page 2 goes to page 0.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            postDelayed(this, LOOP_DELAY);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void autoLoop(boolean autoLoop) {
        mAutoLoop = autoLoop;
        // Removing first keeps repeated calls from stacking several runnables.
        removeCallbacks(mLoopRunnable);
        if (autoLoop) {
            postDelayed(mLoopRunnable, LOOP_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoLoop) {
            removeCallbacks(mLoopRunnable);
            // Every event cancels the pending move, so the next move comes 3 seconds after the
            // finger lifts.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                postDelayed(mLoopRunnable, LOOP_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }
}
