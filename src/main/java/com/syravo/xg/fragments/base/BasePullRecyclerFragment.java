package com.syravo.xg.fragments.base;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

/**
 * List fragment on a PullRecyclerView: the subclass's X_ binds mPullRecyclerView and calls init(),
 * which wires pull-to-refresh and load-more to onRefresh and onLoadMore before initView.
 */
public abstract class BasePullRecyclerFragment extends BaseFragment {

    protected PullRecyclerView mPullRecyclerView;

    protected abstract void initView(PullRecyclerView pullRecyclerView);

    protected abstract void onRefresh(RecyclerView recyclerView);

    protected abstract void onLoadMore(RecyclerView recyclerView);

    protected void init() {
        mPullRecyclerView.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                mPullRecyclerView.setLoadAll(false);
                onRefresh(mPullRecyclerView.getRecycleView());
            }

            @Override
            public void onLoadMoreBegin() {
                onLoadMore(mPullRecyclerView.getRecycleView());
            }
        });
        initView(mPullRecyclerView);
    }

    /**
     * Ends the running refresh or load-more; hasMore false marks the list as fully loaded.
     */
    protected void finishLoad(boolean hasMore) {
        if (mPullRecyclerView == null) {
            return;
        }
        mPullRecyclerView.refreshCompleted();
        mPullRecyclerView.setLoadAll(!hasMore);
    }
}
