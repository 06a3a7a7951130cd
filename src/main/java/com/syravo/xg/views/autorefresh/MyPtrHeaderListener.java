package com.syravo.xg.views.autorefresh;

/**
 * Told how far the refresh header of AutoLoadMoreRecyclerView is pulled: pos is its height in
 * pixels (0 at rest), yOffset the finger's travel.
 */
public interface MyPtrHeaderListener {

    void onUIPositionChange(int pos, float yOffset);
}
