/*
 * Builds its RecyclerView and the header container holding the zoom image in code; the header
 * reaches the list only through a RecyclerViewHeaderAdapter passed to setAdapterAndLayoutManager.
 * The stretch rewrites the header's layout height during touch dispatch, before the list sees the
 * event, and resets it on release. mHeaderHeight, set by setHeaderLayoutParams, is the resting
 * height that both the zoom and unhiding return to; while it is zero the zoom stays off.
 */
package com.syravo.xg.views.pullToZoomRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

/**
 * A RecyclerView whose first row is a header holding a zoom image (id imageView): pulling down at
 * the top stretches the header, letting go brings it back, and with parallax on the image scrolls
 * at half speed.
 */
public class PullToZoomRecyclerViewEx extends FrameLayout {
    private final RecyclerView mRecyclerView;
    private final FrameLayout mHeaderContainer;
    private final ImageView mZoomView;
    private boolean isZoomEnabled = true;
    private boolean isParallax;
    private boolean isHideHeader;
    private int mHeaderHeight;
    /**
     * -1 means no gesture; a move without a preceding down takes its own y as the start point.
     */
    private float mLastY = -1;

    public PullToZoomRecyclerViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomRecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHeaderContainer = new FrameLayout(context);
        mZoomView = new ImageView(context);
        mZoomView.setId(R.id.imageView);
        mZoomView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mHeaderContainer.addView(mZoomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // RecyclerView.LayoutParams because the container becomes a list row; WRAP_CONTENT holds
        // until setHeaderLayoutParams gives a fixed height.
        mHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header's top is zero or negative as it scrolls off, so the image moves down
                // by half that distance, e.g. top -200 gives translation 100, and it appears to
                // scroll at half speed. The parent check skips the header while it is out of the
                // list.
                if (isParallax && mHeaderContainer.getParent() != null) {
                    mZoomView.setTranslationY(-mHeaderContainer.getTop() / 2f);
                }
            }
        });
    }

    public void setAdapterAndLayoutManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        // The header is handed over before setAdapter so the adapter already counts it when the
        // list first asks for rows; any other adapter shows no header.
        if (adapter instanceof RecyclerViewHeaderAdapter) {
            ((RecyclerViewHeaderAdapter) adapter).setHeaderView(mHeaderContainer);
        }
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    /**
     * Returns the header container around the image, not the ImageView itself.
     */
    public View getZoomView() {
        return mHeaderContainer;
    }

    public void setHeaderLayoutParams(AbsListView.LayoutParams layoutParams) {
        // Stored even while hidden, so a later setHideHeader(false) can restore this height.
        mHeaderHeight = layoutParams.height;
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        params.width = layoutParams.width;
        params.height = isHideHeader ? 0 : layoutParams.height;
        mHeaderContainer.setLayoutParams(params);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        isZoomEnabled = zoomEnabled;
    }

    public void setParallax(boolean parallax) {
        isParallax = parallax;
    }

    public void setHideHeader(boolean hideHeader) {
        isHideHeader = hideHeader;
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        // Unhiding restores the last height from setHeaderLayoutParams, or zero if none was set
        // yet.
        params.height = hideHeader ? 0 : mHeaderHeight;
        mHeaderContainer.setLayoutParams(params);
        mHeaderContainer.setVisibility(hideHeader ? GONE : VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events are only observed here and always passed to super, so the list still scrolls as
        // usual.
        if (isZoomEnabled && !isHideHeader && mHeaderHeight > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mLastY < 0) {
                        mLastY = ev.getY();
                    }
                    // mLastY is not moved during the drag, so dy is measured from the down point,
                    // not from the previous move.
                    float dy = ev.getY() - mLastY;
                    // The header grows only while the list is at its top and the finger is below
                    // its start point, by half the drag, e.g. a 300 px header dragged 200 px
                    // becomes 400 px.
                    if (!mRecyclerView.canScrollVertically(-1) && dy > 0) {
                        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
                        params.height = (int) (mHeaderHeight + dy / 2);
                        mHeaderContainer.setLayoutParams(params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mLastY = -1;
                    ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
                    // On release or cancel the header snaps straight back to its resting height,
                    // with no animation.
                    if (params.height != mHeaderHeight) {
                        params.height = mHeaderHeight;
                        mHeaderContainer.setLayoutParams(params);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
