/*
 * Keeps two switches, pull-to-refresh and load-more, and after either setter recomputes both the
 * view's enabled state and the PtrFrameLayout mode passed to the inherited refreshLoadMode. The
 * enabled state follows the refresh switch alone.
 */
package com.syravo.xg.views.widget.pullview;

import android.content.Context;
import android.util.AttributeSet;

import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The pull list of the list fragments: an AutoLoadMoreRecyclerView whose pull-to-refresh and
 * load-more can each be switched on.
 */
public class PullRecyclerView extends AutoLoadMoreRecyclerView {
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    public PullRecyclerView(Context context) {
        super(context);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableRefresh(boolean enable) {
        refreshEnabled = enable;
        updateMode();
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        updateMode();
    }

    private void updateMode() {
        setEnabled(refreshEnabled);
        // BOTH needs both switches on, and refresh off with load-more on gives LOAD_MORE. With
        // both off the mode is still REFRESH, while the setEnabled call above has disabled the
        // view.
        refreshLoadMode(refreshEnabled && loadMoreEnabled ? PtrFrameLayout.Mode.BOTH
                : loadMoreEnabled ? PtrFrameLayout.Mode.LOAD_MORE : PtrFrameLayout.Mode.REFRESH);
    }
}
