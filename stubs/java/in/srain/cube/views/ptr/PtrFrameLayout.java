/* Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds an optional header, the content and an optional footer. Pulling the content down past the
 * header's height starts a refresh (PtrHandler.onRefreshBegin), pulling it up past the footer's height
 * starts a load (PtrHandler2.onLoadMoreBegin), as far as the mode allows; refreshComplete closes either.
 */
public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    protected View mContent;
    private View mHeaderView;
    private View mFooterView;
    private PtrHandler mPtrHandler;
    private Mode mMode = Mode.REFRESH;
    private float mResistance = 1.7f;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private int mLoadingMinTime = 500;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mDisableWhenHorizontalMove;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownOffset;
    private boolean mDragging;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private long mLoadingStartTime;
    private int mOffset;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs only reach ViewGroup: unlike ultra-ptr, no ptr_* attribute (header, content,
     * resistance, durations, keep header) is read, so only the setters change these values.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count == 1) {
            mContent = getChildAt(0);
        } else if (count >= 2) {
            if (mHeaderView == null) {
                mHeaderView = getChildAt(0);
            }
            mContent = getChildAt(1);
            if (count >= 3 && mFooterView == null) {
                mFooterView = getChildAt(2);
            }
        }
        if (mContent != null) {
            mContent.bringToFront();
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(header, 0);
    }

    public void setFooterView(View footer) {
        if (mFooterView != null && footer != null && mFooterView != footer) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        if (footer.getLayoutParams() == null) {
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(footer);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public View getContentView() {
        return mContent;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        mKeepHeaderWhenRefresh = keep;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return mRefreshing || mLoadingMore;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** Hook for subclasses that show the state: called when a pull, a refresh or a load starts or ends. */
    protected void onStateChanged(boolean pullingDown, boolean overThreshold, boolean working) {
    }

    public void autoRefresh() {
        if (isRefreshing() || mPtrHandler == null) {
            return;
        }
        animateTo(mKeepHeaderWhenRefresh ? headerHeight() : 0, mDurationToClose);
        startRefresh();
    }

    private void startRefresh() {
        mRefreshing = true;
        mLoadingStartTime = System.currentTimeMillis();
        onStateChanged(true, true, true);
        mPtrHandler.onRefreshBegin(this);
    }

    private void startLoadMore() {
        mLoadingMore = true;
        mLoadingStartTime = System.currentTimeMillis();
        onStateChanged(false, true, true);
        ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
    }

    public void refreshComplete() {
        long left = mLoadingMinTime - (System.currentTimeMillis() - mLoadingStartTime);
        if (left > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    completeNow();
                }
            }, left);
        } else {
            completeNow();
        }
    }

    private void completeNow() {
        boolean pullingDown = !mLoadingMore;
        mRefreshing = false;
        mLoadingMore = false;
        onStateChanged(pullingDown, false, false);
        animateTo(0, pullingDown ? mDurationToCloseHeader : mDurationToClose);
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(Math.max(offset, 0));
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(Math.min(offset, 0));
        }
    }

    private void animateTo(int offset, int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == offset) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        // Every animation is capped at 300 ms, so the default 1000 ms header close runs in 300 ms;
        // ultra-ptr scrolls back for the full duration given.
        mAnimator.setDuration(Math.min(duration, 300));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
            }
        });
        mAnimator.start();
    }

    private boolean allows(Mode mode) {
        return mMode == Mode.BOTH || mMode == mode;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mPtrHandler == null || mMode == Mode.NONE) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDownOffset = mOffset;
                mDragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                if (!mDragging && !isRefreshing() && Math.abs(dy) > mTouchSlop
                        && !(mDisableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy))) {
                    boolean down = dy > 0 && allows(Mode.REFRESH)
                            && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
                    boolean up = dy < 0 && allows(Mode.LOAD_MORE) && mPtrHandler instanceof PtrHandler2
                            && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView);
                    if (down || up) {
                        mDragging = true;
                        mDownY = e.getY();
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    int offset = (int) (mDownOffset + (e.getY() - mDownY) / mResistance);
                    if (mDownOffset >= 0 && !allows(Mode.REFRESH) || mDownOffset < 0) {
                        offset = Math.min(offset, 0);
                    }
                    if (mDownOffset <= 0 && !allows(Mode.LOAD_MORE) || mDownOffset > 0) {
                        offset = Math.max(offset, 0);
                    }
                    setOffset(offset);
                    onStateChanged(offset > 0, offset > 0 ? offset >= headerHeight() : -offset >= footerHeight(), false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // A refresh starts here once the pull reaches the header's own height;
                    // ultra-ptr by default asks for 1.2 times the header height.
                    if (mOffset > 0 && mOffset >= headerHeight()) {
                        animateTo(mKeepHeaderWhenRefresh ? headerHeight() : 0, mDurationToClose);
                        startRefresh();
                    } else if (mOffset < 0 && -mOffset >= footerHeight()) {
                        animateTo(-footerHeight(), mDurationToClose);
                        startLoadMore();
                    } else {
                        animateTo(0, mDurationToClose);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            } else {
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                        lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - headerHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            int bottom = getMeasuredHeight() - getPaddingBottom();
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + footerHeight());
        }
        setOffset(mOffset);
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
}
