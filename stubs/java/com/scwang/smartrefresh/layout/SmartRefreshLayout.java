/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays out a header above its content and a footer below it. Pulling the content down past the header's
 * height and letting go starts a refresh (OnRefreshListener), pulling it up past the footer's height starts
 * a load (OnLoadMoreListener); finishRefresh and finishLoadMore close them again, and a successful refresh
 * lets a footer that had no more data load again. The spinner is the content's vertical offset: positive
 * shows the header, negative the footer.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected RefreshState mState = RefreshState.None;
    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected RefreshContent mRefreshContent;
    protected OnMultiPurposeListener mOnMultiPurposeListener;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected RefreshKernel mKernel = new RefreshKernelImpl();
    protected boolean mIsBeingDragged;
    protected boolean mNestedInProgress;
    protected float mTouchX;
    protected float mTouchY;
    protected float mLastTouchX;
    protected float mLastTouchY;
    protected int mTouchSpinner;
    protected int mSpinner;
    protected int mTouchSlop;
    protected int mTotalUnconsumed;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected float mDragRate = 0.5f;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;
    protected float mHeaderTriggerRate = 1f;
    protected Interpolator mReboundInterpolator = new DecelerateInterpolator();
    protected int mReboundDuration = 300;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = true;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnableScrollContentWhenRefreshed = true;
    protected boolean mFooterNoMoreData = false;
    protected ValueAnimator mReboundAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // The srl XML attributes, such as srlEnableLoadMore or srlDragRate, are not read here,
        // while the library takes its settings from them. In this stub only the setters change the
        // defaults above.
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpChildren();
    }

    private void setUpChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshInternal) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshInternal) child;
            } else if (mRefreshContent == null && child != mRefreshHeader && child != mRefreshFooter) {
                mRefreshContent = new ContentWrapper(child);
            }
        }
        // With no RefreshHeader among the children this stub adds a ClassicsHeader. The library
        // asks its default header creator, which gives a BezierRadarHeader unless the app replaces
        // it.
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            // The library's default footer creator gives a BallPulseFooter, not a ClassicsFooter.
            mRefreshFooter = new ClassicsFooter(getContext());
            addView(mRefreshFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ((RefreshFooter) mRefreshFooter).setNoMoreData(mFooterNoMoreData);
        }
        if (mRefreshContent != null) {
            mRefreshContent.getView().bringToFront();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            if (mRefreshContent != null && child == mRefreshContent.getView()) {
                child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                int childHeightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
                int measured = child.getMeasuredHeight() > 0 ? child.getMeasuredHeight()
                        : (int) (60 * getResources().getDisplayMetrics().density);
                if (mRefreshHeader != null && child == mRefreshHeader.getView() && measured != mHeaderHeight) {
                    mHeaderHeight = measured;
                    mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
                } else if (mRefreshFooter != null && child == mRefreshFooter.getView() && measured != mFooterHeight) {
                    mFooterHeight = measured;
                    mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
                }
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mRefreshContent != null) {
            View content = mRefreshContent.getView();
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            int headerTop = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? top : top - mHeaderHeight;
            header.layout(left, headerTop, left + header.getMeasuredWidth(), headerTop + mHeaderHeight);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int footerTop = getMeasuredHeight() - getPaddingBottom();
            footer.layout(left, footerTop, left + footer.getMeasuredWidth(), footerTop + mFooterHeight);
        }
        applySpinner();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Pulls come only from touch events in this stub, and mNestedInProgress and mTotalUnconsumed
     * go unused. The library also drives the spinner from nested scrolling of its content.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (mRefreshContent == null || !isEnabled()) {
            return super.dispatchTouchEvent(e);
        }
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = x;
                mTouchY = y;
                mLastTouchX = x;
                mLastTouchY = y;
                mTouchSpinner = mSpinner;
                mIsBeingDragged = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mTouchX;
                float dy = y - mTouchY;
                mLastTouchX = x;
                mLastTouchY = y;
                if (!mIsBeingDragged && mState != RefreshState.Refreshing && mState != RefreshState.Loading
                        && Math.abs(dy) >= mTouchSlop && Math.abs(dx) < Math.abs(dy)
                        && (dy > 0 ? mSpinner < 0 || canPullDown() : mSpinner > 0 || canPullUp())) {
                    mIsBeingDragged = true;
                    mTouchY += dy > 0 ? mTouchSlop : -mTouchSlop;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mIsBeingDragged) {
                    // The pull grows linearly at mDragRate and is cut off at the max drag. For
                    // example, a 100 px drag at rate 0.5 gives 50 px, and a 60 px header with rate
                    // 2.5 stops it at 150. The library instead damps the pull so that it only
                    // nears that max.
                    int spinner = (int) (mTouchSpinner + (y - mTouchY) * mDragRate);
                    spinner = Math.min(spinner, (int) (mHeaderHeight * mHeaderMaxDragRate));
                    spinner = Math.max(spinner, (int) (-mFooterHeight * mFooterMaxDragRate));
                    if (mTouchSpinner <= 0 && !canPullDown()) {
                        spinner = Math.min(spinner, 0);
                    }
                    if (mTouchSpinner >= 0 && !canPullUp()) {
                        spinner = Math.max(spinner, 0);
                    }
                    moveSpinner(spinner, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastTouchX = x;
                mLastTouchY = y;
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean canPullDown() {
        return (mEnableRefresh || mEnableOverScrollDrag) && mRefreshContent.canRefresh();
    }

    private boolean canPullUp() {
        return (mEnableLoadMore || mEnableOverScrollDrag) && mRefreshContent.canLoadMore();
    }

    protected void overSpinner() {
        if (mState == RefreshState.ReleaseToRefresh) {
            animSpinner(mHeaderHeight, 0, mReboundInterpolator, mReboundDuration);
            notifyStateChanged(RefreshState.Refreshing);
            mRefreshHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mState == RefreshState.ReleaseToLoad) {
            animSpinner(-mFooterHeight, 0, mReboundInterpolator, mReboundDuration);
            notifyStateChanged(RefreshState.Loading);
            mRefreshFooter.onReleased(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
            mRefreshFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
        }
    }

    protected void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (isDragging && mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
            if (spinner > 0 && mEnableRefresh) {
                notifyStateChanged(spinner >= mHeaderHeight * mHeaderTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (spinner < 0 && mEnableLoadMore) {
                // Loading starts here only from a pull past the footer. By default the library
                // also starts it by itself when the content is scrolled to its end
                // (srlEnableAutoLoadMore).
                notifyStateChanged(-spinner >= mFooterHeight && !mFooterNoMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            } else {
                notifyStateChanged(RefreshState.None);
            }
        } else if (!isDragging && spinner == 0 && mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
            notifyStateChanged(RefreshState.None);
        }
        applySpinner();
        if (mRefreshHeader != null && spinner >= 0 && mHeaderHeight > 0) {
            mRefreshHeader.onMoving(isDragging, spinner * 1f / mHeaderHeight, spinner, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        if (mRefreshFooter != null && spinner <= 0 && mFooterHeight > 0) {
            mRefreshFooter.onMoving(isDragging, -spinner * 1f / mFooterHeight, -spinner, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
    }

    private void applySpinner() {
        if (mRefreshContent != null) {
            mRefreshContent.getView().setTranslationY(mSpinner);
        }
        // Only FixedBehind stays in place. Scale and FixedFront headers are translated here as
        // well, which the library does only for Translate.
        if (mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() != SpinnerStyle.FixedBehind) {
            mRefreshHeader.getView().setTranslationY(Math.max(mSpinner, 0));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(Math.min(mSpinner, 0));
        }
    }

    protected ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
            mReboundAnimator = null;
        }
        if (mSpinner == endSpinner) {
            moveSpinner(endSpinner, false);
            return null;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mReboundAnimator == animator) {
                    mReboundAnimator = null;
                }
            }
        });
        mReboundAnimator = animator;
        animator.start();
        return animator;
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // This closes with no added wait. The library's finishRefresh() first waits until the
        // refresh has been open for at least 300 ms.
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing || mRefreshHeader == null) {
                    return;
                }
                if (success) {
                    setNoMoreData(false);
                }
                notifyStateChanged(RefreshState.RefreshFinish);
                int wait = mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                    mOnMultiPurposeListener.onHeaderFinish((RefreshHeader) mRefreshHeader, success);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The content is not scrolled as the header closes:
                        // scrollContentWhenFinished and mEnableScrollContentWhenRefreshed go
                        // unused in this stub. The library scrolls the content along when that
                        // setting is on.
                        animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
                    }
                }, Math.max(wait, 0));
            }
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading || mRefreshFooter == null) {
                    if (noMoreData) {
                        setNoMoreData(true);
                    }
                    return;
                }
                notifyStateChanged(RefreshState.LoadFinish);
                int wait = mRefreshFooter.onFinish(SmartRefreshLayout.this, success);
                if (noMoreData) {
                    setNoMoreData(true);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
                    }
                }, Math.max(wait, 0));
            }
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter instanceof RefreshFooter ? (RefreshFooter) mRefreshFooter : null;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderHeight = 0;
        LayoutParams lp = header.getView().getLayoutParams();
        addView(header.getView(), 0, lp != null ? generateLayoutParams(lp)
                : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter instanceof RefreshFooter) {
            ((RefreshFooter) mRefreshFooter).setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    public SmartRefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // This flag is only stored here, and no bounce follows a fling. The library bounces the
        // header or footer when a fling reaches the content's edge.
        mEnableOverScrollBounce = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    private class RefreshKernelImpl implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }
    }

    /** The content view, and the view inside it whose scroll position decides whether a pull may start. */
    private static class ContentWrapper implements RefreshContent {
        private final View mContentView;
        private View mScrollableView;

        ContentWrapper(View view) {
            mContentView = view;
        }

        @Override
        public View getView() {
            return mContentView;
        }

        private View scrollable() {
            if (mScrollableView == null || !mScrollableView.isAttachedToWindow()) {
                mScrollableView = findScrollable(mContentView);
            }
            return mScrollableView;
        }

        private static View findScrollable(View view) {
            if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                    || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = findScrollable(group.getChildAt(i));
                    if (found != null && found.getVisibility() == VISIBLE) {
                        return found;
                    }
                }
            }
            return null;
        }

        @Override
        public boolean canRefresh() {
            View view = scrollable();
            return view == null || !view.canScrollVertically(-1);
        }

        @Override
        public boolean canLoadMore() {
            View view = scrollable();
            return view == null || !view.canScrollVertically(1);
        }

        @Override
        public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(final int spinner) {
            final View view = scrollable();
            if (view == null || spinner <= 0) {
                return null;
            }
            return new ValueAnimator.AnimatorUpdateListener() {
                int last = spinner;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    view.scrollBy(0, last - value);
                    last = value;
                }
            };
        }
    }
}
