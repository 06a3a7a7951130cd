/*
 * Callbacks through which MineTopHeader passes its state changes and drag movement to whatever
 * registered with setListener.
 */
package com.syravo.xg.views.smartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface MineTopHeaderListener {

    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
}
