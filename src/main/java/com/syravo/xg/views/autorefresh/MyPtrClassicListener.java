package com.syravo.xg.views.autorefresh;

/**
 * Callbacks of AutoLoadMoreRecyclerView: a pull to refresh, a scroll to the end for the next page,
 * and the list's total vertical scroll as it moves.
 */
public abstract class MyPtrClassicListener {

    public abstract void onRefreshBegin();

    public void onLoadMoreBegin() {
    }

    public void setScrollY(float y) {
    }
}
