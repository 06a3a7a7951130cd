/*
 * Watches the activity's decor view on every layout pass and reports the keyboard as shown when
 * more than a quarter of the view's height lies below the visible frame. Only changes between
 * shown and hidden reach the callback.
 */
package com.syravo.xg.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard shows or hides in the activity.
 */
public class SoftInputListener {

    public interface SoftInputListenerCallback {
        void onSoftKeyBoardVisible(boolean visible);
    }

    private boolean visible;

    public SoftInputListener(Activity activity, SoftInputListenerCallback callback) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            // For example, a view 2000 pixels tall with the visible frame ending at 1200 hides
            // 800, which is more than 500, so the keyboard counts as shown.
            boolean nowVisible = root.getHeight() - r.bottom > root.getHeight() / 4;
            if (nowVisible != visible) {
                visible = nowVisible;
                callback.onSoftKeyBoardVisible(visible);
            }
        });
    }
}
