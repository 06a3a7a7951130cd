/*
 * Every touch passes through dispatchTouchEvent. It keeps the pull's anchor in mStartY, which is
 * -1 when there is none, the edge in mEdge and the phase in mState. It moves the first child by
 * translation rather than by scrolling. A pull runs from idle to dragging to bouncing and back to
 * idle, and setState tells listeners only on a real change, passing the old state. Moves that
 * stretch the content are consumed; all other events go on to NestedScrollView.
 */
package com.syravo.xg.views.widget.nestedoverscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A NestedScrollView that stretches past its top (edge 1) or bottom (edge 2): the content follows
 * half the finger's travel beyond the edge and springs back on release, telling its listeners the
 * state, the edge and the distance.
 */
public class OverScrollView extends NestedScrollView {
    public static final int EDGE_TOP = 1;
    public static final int EDGE_BOTTOM = 2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_BOUNCING = 2;

    private final List<OnOverScrollListener> mListeners = new ArrayList<>();
    private int mState = STATE_IDLE;
    private int mEdge;
    private float mStartY = -1;
    protected boolean isTouchEvent;

    public interface OnOverScrollListener {
        void onOverScrollStateChange(OverScrollView view, int oldScrollState);

        void onOverScrollStart(OverScrollView view, int overscrollEdge);

        void onOverScrollEnd(OverScrollView view, int overscrollEdge);

        void onOverScrollDistanceChange(OverScrollView view, float overScrollDistance);
    }

    public OverScrollView(Context context) {
        super(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOverScrollListener(OnOverScrollListener listener) {
        mListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouchEvent = true;
                mStartY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                isTouchEvent = true;
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                // The anchor is taken once, at the first move seen at an edge while not dragging.
                // If the content fits so that both edges hold, the top wins.
                if (mState != STATE_DRAGGING && mStartY < 0 && content != null && (atTop || atBottom)) {
                    mStartY = ev.getY();
                    mEdge = atTop ? EDGE_TOP : EDGE_BOTTOM;
                }
                if (mStartY >= 0 && content != null) {
                    float distance = ev.getY() - mStartY;
                    boolean beyond = mEdge == EDGE_TOP ? distance > 0 : distance < 0;
                    if (beyond) {
                        if (mState != STATE_DRAGGING) {
                            setState(STATE_DRAGGING);
                            for (OnOverScrollListener l : mListeners) l.onOverScrollStart(this, mEdge);
                        }
                        // The content follows half the travel. For example, a finger 120 px below
                        // the anchor at the top shifts the content 60 px and reports 60 as the
                        // distance.
                        content.setTranslationY(distance / 2);
                        for (OnOverScrollListener l : mListeners) l.onOverScrollDistanceChange(this, Math.abs(distance / 2));
                        // Consuming the move keeps NestedScrollView from scrolling while the
                        // content is stretched.
                        return true;
                    } else if (mState == STATE_DRAGGING) {
                        content.setTranslationY(0);
                        setState(STATE_IDLE);
                        mStartY = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouchEvent = false;
                mStartY = -1;
                if (mState == STATE_DRAGGING && content != null) {
                    setState(STATE_BOUNCING);
                    content.animate().translationY(0).setDuration(200).withEndAction(() -> {
                        setState(STATE_IDLE);
                        for (OnOverScrollListener l : mListeners) l.onOverScrollEnd(this, mEdge);
                    }).start();
                    // The release is consumed. onOverScrollEnd comes only when the 200 ms spring
                    // back finishes.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setState(int state) {
        int old = mState;
        mState = state;
        if (old != state) {
            for (OnOverScrollListener l : mListeners) l.onOverScrollStateChange(this, old);
        }
    }

    /**
     * True from a down through its moves, and false after an up or a cancel. Subclasses can read
     * the same value from the protected field.
     */
    public boolean isTouchEvent() {
        return isTouchEvent;
    }
}
