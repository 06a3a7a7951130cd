/*
 * A full-size overlay that lives inside a page's own view tree. addToView moves it under a parent,
 * hidden. show makes it visible and raises it above its siblings, and hide hides it and clears the
 * tip. isShowing counts only an overlay that is both attached and visible.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An in-page progress box: added once to a parent with addToView, then shown and hidden over the
 * page, with an optional tip under the spinner.
 */
public class ProgressDialog extends FrameLayout {
    /**
     * Bound by ProgressDialog_ after inflation; both setTipMsg overloads and hide need it.
     */
    TextView tvTip;

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addToView(ViewGroup parent) {
        // Does nothing for a null parent or the parent it already has. Otherwise it first detaches
        // from any old parent, because a View can have only one parent.
        if (parent == null || getParent() == parent) {
            return;
        }
        removeFromView();
        setVisibility(GONE);
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeFromView() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        // Moves it to the end of the parent's children so it draws over the page content.
        bringToFront();
    }

    public void hide() {
        setVisibility(GONE);
        // Clears the tip so the next show starts without a stale message.
        setTipMsg(null);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE && getParent() != null;
    }

    public void setTipMsg(int resId) {
        setTipMsg(getResources().getString(resId));
    }

    public void setTipMsg(String tip) {
        tvTip.setText(tip);
        // A null or empty tip hides the tip line instead of leaving an empty gap.
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }
}
