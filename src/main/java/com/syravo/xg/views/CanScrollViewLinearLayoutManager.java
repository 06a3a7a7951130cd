package com.syravo.xg.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose vertical scrolling can be switched off, for a list nested in a
 * scrolling page.
 */
public class CanScrollViewLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CanScrollViewLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
