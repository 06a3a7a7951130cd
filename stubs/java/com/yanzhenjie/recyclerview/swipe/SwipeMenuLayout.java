/* Stand-in for recyclerview-swipe 1.1.4 (com.yanzhenjie.recyclerview.swipe) over androidx RecyclerView: the served build extends the support RecyclerView. Only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row: the content with the left menu hidden before it and the right menu after it. Dragging the row
 * sideways scrolls a menu into view; letting go past half its width opens it, otherwise it closes.
 */
public class SwipeMenuLayout extends FrameLayout {

    private final int mTouchSlop;
    private View mLeftMenu;
    private View mContent;
    private View mRightMenu;
    private float mDownX;
    private float mDownY;
    private int mDownScrollX;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setViews(View leftMenu, View content, View rightMenu) {
        mLeftMenu = leftMenu;
        mContent = content;
        mRightMenu = rightMenu;
    }

    private int leftWidth() {
        return mLeftMenu == null ? 0 : mLeftMenu.getMeasuredWidth();
    }

    private int rightWidth() {
        return mRightMenu == null ? 0 : mRightMenu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (mContent != null) {
            mContent.layout(0, 0, width, mContent.getMeasuredHeight());
        }
        if (mLeftMenu != null) {
            mLeftMenu.layout(-leftWidth(), 0, 0, height);
        }
        if (mRightMenu != null) {
            mRightMenu.layout(width, 0, width + rightWidth(), height);
        }
    }

    public boolean isMenuOpen() {
        // Any nonzero scroll counts as open here, even partway through a drag or the close
        // animation; the library reports a menu as open only once it has scrolled its full width.
        return getScrollX() != 0;
    }

    public boolean isRightMenuOpen() {
        return getScrollX() > 0;
    }

    public void smoothOpenLeftMenu() {
        smoothScrollTo(-leftWidth());
    }

    public void smoothOpenRightMenu() {
        smoothScrollTo(rightWidth());
    }

    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                mDragging = false;
                return isMenuOpen() && ev.getX() + getScrollX() >= 0 && ev.getX() + getScrollX() < getWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = mDownX - ev.getX();
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                        && (leftWidth() > 0 || rightWidth() > 0)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = mDownX - ev.getX();
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    int x = (int) (mDownScrollX + dx);
                    scrollTo(Math.max(-leftWidth(), Math.min(rightWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The menu opens or closes by position alone, at half the menu's width; the
                // library also tracks fling velocity, so a quick short swipe can open a menu there
                // but not here.
                if (!mDragging) {
                    smoothCloseMenu();
                } else if (getScrollX() > rightWidth() / 2 && getScrollX() > 0) {
                    smoothOpenRightMenu();
                } else if (getScrollX() < -leftWidth() / 2 && getScrollX() < 0) {
                    smoothOpenLeftMenu();
                } else {
                    smoothCloseMenu();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
