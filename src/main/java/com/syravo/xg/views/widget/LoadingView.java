/*
 * Attaches itself as a full-size child of a given parent to cover it and detaches on hide. Being
 * attached is its only showing state, and isShowing reads it from getParent.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The full-page loading state: a spinner over the page, added to a parent by show and removed by
 * hide.
 */
public class LoadingView extends FrameLayout {
    /**
     * Not set in this class; LoadingView_ binds it after inflating its layout.
     */
    ProgressBar progressBar;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it here.
     */
    public void setBackground(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void show(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        ViewGroup current = (ViewGroup) getParent();
        // Already in this parent, so repeated show calls do not add it twice.
        if (current == parent) {
            return;
        }
        if (current != null) {
            // A view can have only one parent, so it is removed from the old one before being
            // added.
            current.removeView(this);
        }
        // In a LinearLayout it goes first, at index 0. In other containers it goes last, so it is
        // drawn over the existing children.
        parent.addView(this, parent instanceof LinearLayout ? 0 : parent.getChildCount(),
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public boolean isShowing() {
        return getParent() != null;
    }
}
