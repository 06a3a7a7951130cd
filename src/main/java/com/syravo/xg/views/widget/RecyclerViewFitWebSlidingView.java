/*
 * Handles touch before the WebView does. On each down it records the start point and, when
 * needSlidingAround is set, asks the ancestors not to intercept. On moves it keeps that request
 * only while the drag is more horizontal than vertical. On up, cancel and any other action it
 * releases the request.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

/**
 * A WebView inside a RecyclerView row whose page may slide sideways: with needSlidingAround on it
 * keeps horizontal drags from the parent list or pager.
 */
public class RecyclerViewFitWebSlidingView extends WebView {
    private boolean needSlidingAround;
    /**
     * The down point, against which each move is measured.
     */
    private float mDownX;
    private float mDownY;

    public RecyclerViewFitWebSlidingView(Context context) {
        super(context);
    }

    public RecyclerViewFitWebSlidingView(Context context, AttributeSet attrs) {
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
                // requestDisallowInterceptTouchEvent passes up through every ancestor, so every
                // list and pager above this view holds back.
                getParent().requestDisallowInterceptTouchEvent(needSlidingAround);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100, 100) and a move to (130, 110) gives dx 30 over dy 10, so
                // interception stays blocked. A move to (105, 140) is vertical, so the parent may
                // take the gesture and scroll.
                boolean horizontal = Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY);
                getParent().requestDisallowInterceptTouchEvent(needSlidingAround && horizontal);
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The event still reaches the WebView in every case.
        return super.dispatchTouchEvent(ev);
    }
}
