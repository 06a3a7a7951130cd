/*
 * One Runnable on this view's handler drives the auto play and reposts itself after each advance
 * while the adapter has more than one item. Every entry point removes any pending post before
 * posting again, so only one timer is pending at a time, and detaching cancels it.
 */
package com.syravo.xg.views.recyclerviewbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner made of a horizontal RecyclerView that snaps one item at a time and moves on to the
 * next item every few seconds, wrapping to the first.
 */
public class BannerLayout extends FrameLayout {
    /**
     * Milliseconds between advances, and before the first one.
     */
    private static final long INTERVAL = 4000;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private int mCurrent;
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                // The next position is one past the first visible item, wrapping by modulo: with 5
                // items and item 4 showing it goes to 0. With nothing visible the lookup gives -1
                // and the result is also 0.
                mCurrent = (mLayoutManager.findFirstVisibleItemPosition() + 1) % adapter.getItemCount();
                mRecyclerView.smoothScrollToPosition(mCurrent);
                // The repost stops once the adapter is missing or has one item or fewer;
                // setAdapter, resertAdapter or a new attach restarts it.
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mCurrent = 0;
        mRecyclerView.setAdapter(adapter);
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, INTERVAL);
    }

    public void resertAdapter(RecyclerView.Adapter adapter) {
        if (mRecyclerView.getAdapter() != adapter) {
            setAdapter(adapter);
        } else {
            // The same adapter only refreshes its rows, and the delay starts over.
            adapter.notifyDataSetChanged();
            removeCallbacks(mAutoPlay);
            postDelayed(mAutoPlay, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer on each attach, since detaching removed it.
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }
}
