/*
 * SmartRefreshLayout subclass that makes state changes public and replaces how a refresh is
 * finished. finishRefresh clears the no-more-data flag after a successful refresh. It then posts a
 * task that moves the layout from Refreshing to RefreshFinish, restarts any touch or nested scroll
 * in progress, animates the header back to rest and finally sets whether refresh stays enabled.
 */
package com.syravo.xg.views.smartRefreshLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MySmartRefreshLayout extends SmartRefreshLayout {
    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /**
     * Public entry to the protected notifyStateChanged, which lets outside code force a given
     * RefreshState.
     */
    public void setUpateState(RefreshState refreshState){
        notifyStateChanged(refreshState);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The one-argument call passes success as isCanRefresh and always passes true as success.
        // A failed refresh therefore disables pulling to refresh until refresh is enabled again.
        return finishRefresh(-1, true,success);
    }

    /**
     * @param isCanRefresh  是否能刷新数据
     */
    public SmartRefreshLayout finishRefresh(final int delayed, final boolean success, final boolean isCanRefresh) {
        // A successful refresh clears the no-more-data flag at once, before the posted task runs,
        // as long as the state is still Refreshing.
        if (mState == RefreshState.Refreshing && success) {
            setNoMoreData(false);
        }

        // The work is posted rather than run directly, so it happens on the UI thread after the
        // current message. The state is checked again inside it. setEnableRefresh at the end runs
        // even when the state is no longer Refreshing.
        Runnable runnable =  new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    if (mRefreshHeader != null && mRefreshContent != null) {
                        notifyStateChanged(RefreshState.RefreshFinish);
                        if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader){
                            mOnMultiPurposeListener.onHeaderFinish((RefreshHeader) mRefreshHeader,success);
                        }
                        // If a finger drag or nested scroll is still active, touch tracking is
                        // reset. A synthetic DOWN event placed two touch slops above the current
                        // spinner offset is dispatched, then a MOVE at that offset, so the gesture
                        // picks up from the finished state.
                        if (mIsBeingDragged || mNestedInProgress) {
                            if (mIsBeingDragged) {
                                mTouchY = mLastTouchY;
                                mTouchSpinner = 0;
                                mIsBeingDragged = false;
                            }
                            final long time = System.currentTimeMillis();
                            dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN,
                                    mLastTouchX, mLastTouchY + mSpinner - mTouchSlop * 2, 0));
                            dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE,
                                    mLastTouchX, mLastTouchY + mSpinner, 0));
                            if (mNestedInProgress){
                                mTotalUnconsumed = 0;
                            }
                        }
                        // A positive spinner is animated back to 0, scrolling the content with it
                        // when that option is on. A negative spinner is animated back without
                        // that. At exactly 0 the kernel only sets the offset to 0.
                        if (mSpinner > 0) {
                            ValueAnimator animator = animSpinner(0, 100, mReboundInterpolator, mReboundDuration);
                            ValueAnimator.AnimatorUpdateListener updateListener = null;
                            if (mEnableScrollContentWhenRefreshed) {
                                updateListener = mRefreshContent.scrollContentWhenFinished(mSpinner);
                            }
                            if (animator != null && updateListener != null) {
                                animator.addUpdateListener(updateListener);
                            }
                        } else if (mSpinner < 0) {
                            animSpinner(0, 100, mReboundInterpolator, mReboundDuration);
                        }else {
                            mKernel.moveSpinner(0, false);
                        }

                    }
                }

                setEnableRefresh(isCanRefresh);
            }
        };
        post(runnable);
        return this;
    }


}
