/*
 * Stacks three children vertically: a header whose height grows with the pull, the list taking the
 * remaining space, and a footer for loading and end-of-list text. Two flags, isRefreshing and
 * isLoading, allow one request at a time and only refreshCompleted clears them, so the caller must
 * call it after every onRefreshBegin or onLoadMoreBegin or no later load starts. mMode REFRESH
 * stops load-more and LOAD_MORE stops the pull gesture; without a listener neither starts.
 */
package com.syravo.xg.views.autorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A RecyclerView with pull-to-refresh above it and load-more below: pulling down at the top past
 * the header's height calls onRefreshBegin, scrolling to the last item calls onLoadMoreBegin until
 * setLoadAll(true), after which the footer shows the no-more text. refreshCompleted ends either.
 */
public class AutoLoadMoreRecyclerView extends LinearLayout {
    private final TextView mHeader;
    private final RecyclerView mRecyclerView;
    private final TextView mFooter;
    private final int mTouchSlop;
    /**
     * 50dp: the header height at which releasing starts a refresh, and the height it is held at
     * while refreshing.
     */
    private final int mRefreshHeight;

    private MyPtrClassicListener mListener;
    private MyPtrHeaderListener mHeaderListener;
    private OnScrollStateListener mScrollStateListener;
    private PtrFrameLayout.Mode mMode = PtrFrameLayout.Mode.BOTH;
    private boolean isLoadAll;
    private boolean isLoading;
    private boolean isRefreshing;
    private boolean isHideFootView;
    private boolean isShowFootView = true;
    /**
     * When true, the no-more footer is left out while the list does not fill the view.
     */
    private boolean isFirstNotFill;
    private String mNomoreText;
    private String mToastLoadAll;
    /**
     * Running sum of vertical scroll deltas passed to the listener; only setScrollYAuto and
     * scrollTop set it to a given value.
     */
    private float mScrollY;
    /**
     * Where the gesture went down; both touch methods measure the pull from here.
     */
    private float mDownY;
    private boolean isPulling;

    public interface OnScrollStateListener {
        void onScrollStateChanged(int newState);
    }

    public AutoLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = Utils.dip2px(context, 50);
        mNomoreText = "没有更多了";

        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(getResources().getColor(R.color.color_999999));
        // Height 0 keeps the header hidden until a pull or refresh sets it.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mRecyclerView = new RecyclerView(context);
        // Weight 1 lets the list take whatever height the header and footer leave.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(getResources().getColor(R.color.color_999999));
        mFooter.setPadding(0, Utils.dip2px(context, 10), 0, Utils.dip2px(context, 10));
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mScrollStateListener != null) {
                    mScrollStateListener.onScrollStateChanged(newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mScrollY += dy;
                if (mListener != null) {
                    mListener.setScrollY(mScrollY);
                }
                // Only a downward scroll that leaves no room below counts as the end, so a list
                // too short to scroll never asks for more by itself.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    onReachEnd();
                }
            }
        });
    }

    private void onReachEnd() {
        // Checked before the busy flags, so the load-all toast and footer appear even while a
        // request is running.
        if (isLoadAll) {
            if (!TextUtils.isEmpty(mToastLoadAll)) {
                Toast.makeText(getContext(), mToastLoadAll, Toast.LENGTH_SHORT).show();
            }
            updateFooter();
            return;
        }
        if (isLoading || isRefreshing || mMode == PtrFrameLayout.Mode.REFRESH || mListener == null) {
            return;
        }
        isLoading = true;
        mFooter.setText("加载中...");
        mFooter.setVisibility(isHideFootView ? GONE : VISIBLE);
        mListener.onLoadMoreBegin();
    }

    private void updateFooter() {
        boolean fills = mRecyclerView.canScrollVertically(1) || mRecyclerView.canScrollVertically(-1);
        // Example: with isFirstNotFill true and three short items, fills is false and the footer
        // stays GONE; with the default false it shows once all is loaded. The else branch also
        // hides a leftover loading footer.
        if (isLoadAll && isShowFootView && !isHideFootView && (fills || !isFirstNotFill)) {
            mFooter.setText(mNomoreText);
            mFooter.setVisibility(VISIBLE);
        } else {
            mFooter.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || isRefreshing || mMode == PtrFrameLayout.Mode.LOAD_MORE || mListener == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull counts only when the finger has moved down more than the touch slop and
                // the list is already at its top.
                if (ev.getY() - mDownY > mTouchSlop && !mRecyclerView.canScrollVertically(-1)) {
                    isPulling = true;
                    // Taking the stream here sends the rest of the gesture to onTouchEvent instead
                    // of the list.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isPulling) {
            return super.onTouchEvent(ev);
        }
        // Motion above the start point is clamped to 0 so the header collapses instead of going
        // negative.
        float offset = Math.max(0, ev.getY() - mDownY);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The header grows at half the finger's travel: a 120dp drag gives a 60dp header,
                // past the 50dp threshold, so release starts a refresh.
                setHeaderHeight((int) (offset / 2), offset);
                mHeader.setText(offset / 2 >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPulling = false;
                if (offset / 2 >= mRefreshHeight) {
                    autoRefresh();
                } else {
                    setHeaderHeight(0, 0);
                }
                return true;
            default:
                return true;
        }
    }

    private void setHeaderHeight(int height, float offset) {
        LayoutParams params = (LayoutParams) mHeader.getLayoutParams();
        params.height = height;
        mHeader.setLayoutParams(params);
        if (mHeaderListener != null) {
            mHeaderListener.onUIPositionChange(height, offset);
        }
    }

    public void autoRefresh() {
        // Also guards outside callers: without a listener, or while a refresh runs, nothing
        // happens.
        if (mListener == null || isRefreshing) {
            return;
        }
        isRefreshing = true;
        mHeader.setText("正在刷新...");
        setHeaderHeight(mRefreshHeight, mRefreshHeight);
        mListener.onRefreshBegin();
    }

    public void refreshCompleted() {
        isRefreshing = false;
        isLoading = false;
        setHeaderHeight(0, 0);
        // Recomputed because the list may now be longer or fully loaded; the loading footer is
        // hidden unless the no-more footer applies.
        updateFooter();
    }

    public void setOnRefreshListener(MyPtrClassicListener listener) {
        mListener = listener;
    }

    public void setHeaderListener(MyPtrHeaderListener listener) {
        mHeaderListener = listener;
    }

    public void setPtrClassicOnScrollStateListener(OnScrollStateListener listener) {
        mScrollStateListener = listener;
    }

    public void refreshLoadMode(PtrFrameLayout.Mode mode) {
        mMode = mode;
    }

    public void setLoadAll(boolean loadAll) {
        isLoadAll = loadAll;
        updateFooter();
    }

    public boolean isLoadAll() {
        return isLoadAll;
    }

    public void showFootView(boolean show) {
        isShowFootView = show;
        updateFooter();
    }

    public void setHideFootView(boolean hide) {
        isHideFootView = hide;
        updateFooter();
    }

    public void setFirstNotFill(boolean firstNotFill) {
        // Does not update the footer itself; the value applies at the next footer update.
        isFirstNotFill = firstNotFill;
    }

    public void setNomoreText(String text) {
        mNomoreText = text;
        updateFooter();
    }

    public void setToastLoadAll(String text) {
        mToastLoadAll = text;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    public int getCurrentScrollState() {
        return mRecyclerView.getScrollState();
    }

    public void scrollTop() {
        mRecyclerView.scrollToPosition(0);
        // The running total is set back to 0 to match the top position.
        setScrollYAuto(0);
    }

    public void setScrollYAuto(int scrollY) {
        mScrollY = scrollY;
        if (mListener != null) {
            mListener.setScrollY(mScrollY);
        }
    }

    public void setBackgroundColors(int colorRes) {
        // Takes a colour resource id, not a colour value, and colours the whole view including
        // header and footer.
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setBackgroundResouce(int resId) {
        // Applies to the list only; header and footer keep the outer background.
        mRecyclerView.setBackgroundResource(resId);
    }
}
