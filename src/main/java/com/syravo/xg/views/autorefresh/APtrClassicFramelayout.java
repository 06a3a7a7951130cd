package com.syravo.xg.views.autorefresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A PtrFrameLayout that remembers whether the last page has been loaded, so its load-more handler
 * can stop asking.
 */
public class APtrClassicFramelayout extends PtrFrameLayout {
    private boolean isLoadAll;

    public APtrClassicFramelayout(Context context) {
        super(context);
    }

    public APtrClassicFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoadAll() {
        return isLoadAll;
    }

    public void setIsLoadAll(boolean loadAll) {
        isLoadAll = loadAll;
    }

    public void refreshCompleted() {
        refreshComplete();
    }
}
