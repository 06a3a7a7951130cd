/*
 * Tracks the visible height of the activity's decor view from one layout pass to the next. A drop
 * of more than 200 pixels is reported as the keyboard showing, and a rise of more than 200 as it
 * hiding, each with the size of the change.
 */
package com.syravo.xg.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells the soft keyboard's height when it shows and hides.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first layout pass only records the baseline height.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            // While no listener is set, nothing is reported and the baseline stays as it was.
            if (listener == null || rootViewVisibleHeight == visibleHeight) return;
            // For example, a baseline of 1800 and a new height of 1000 give keyBoardShow(800) and
            // a baseline of 1000. A later return to 1800 gives keyBoardHide(800). Changes of 200
            // pixels or less keep the old baseline.
            if (rootViewVisibleHeight - visibleHeight > 200) {
                listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > 200) {
                listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
