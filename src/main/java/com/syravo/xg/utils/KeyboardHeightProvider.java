/*
 * Measures the soft keyboard through a zero-width popup that fills the screen height and is set to
 * resize when the keyboard appears. Each layout pass of the popup's view compares the visible
 * frame with the display height. Only changes are passed on to the observer. Call start once the
 * activity has a window, and call close to stop reporting.
 */
package com.syravo.xg.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard with an invisible full-height popup that resizes with it, and tells
 * the observer the height and orientation.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity activity;
    private final View popupView;
    private KeyboardHeightObserver observer;
    /**
     * Last height reported; it starts at 0, so nothing is sent until the keyboard first takes
     * room.
     */
    private int keyboardHeight;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new View(activity);
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::handleOnGlobalLayout);
    }

    /**
     * Shows the popup; call it once the activity's window is attached.
     */
    public void start() {
        View parent = activity.findViewById(android.R.id.content);
        // Without a window token the popup cannot be shown, so this call does nothing and must be
        // made again later.
        if (!isShowing() && parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        // The observer is cleared before dismissing, so no later layout pass reaches it.
        observer = null;
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void handleOnGlobalLayout() {
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // For example, a display 2340 pixels tall with a visible frame ending at 1500 gives a
        // keyboard height of 840.
        int height = activity.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        if (height < 0) height = 0;
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (observer != null) observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
        }
    }
}
