/*
 * Shows one channel's live scenes as a two-column grid, with an optional full-width notice row and
 * an empty-state row, driven by a LiveHomeAllImpl. initView reads the channel id, name and
 * "initData" flag from the arguments, builds the grid and hands the parameters to that object. The
 * first load runs from initData when the flag is set or the page is visible; otherwise
 * setUserVisibleHint runs it when the page is first shown with an empty adapter. Results arrive
 * through the view methods that clear, add and finish the list, and taps open the preview screen
 * for the notice or the player screen for a scene.
 */
package com.syravo.xg.fragments.living;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syravo.xg.R;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;
import com.syravo.xg.activities.living.preview.LivingPreviewActivity;
import com.syravo.xg.adapters.living.LiveHomeAllAdapter;
import com.syravo.xg.contract.living.LiveHomeAllContract;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.models.EmptyData;
import com.syravo.xg.models.TopItemModel;
import com.syravo.xg.network.models.responses.living.LiveChildPageResponse;
import com.syravo.xg.presenterimpl.living.LiveHomeAllImpl;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.List;

import rx.Subscription;

public class LiveChildFragment extends BaseCommonFragment implements LiveHomeAllContract.LiveHomeAllView {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private LiveHomeAllAdapter allAdapter;
    LiveHomeAllContract.LiveHomeAllPresenter _presenter;
    /**
     * True when the "initData" argument asks for loading at creation; when false, loading waits
     * for the page to become visible.
     */
    private boolean canloadData;
    private LiveHomeAllImpl liveHomeImpl;

    public LiveChildFragment() {
        super();
        canloadData = false;
    }

    @Override
    protected void initView(View rootView) {

        // Created before the arguments are read, because setParam is called on it.
        liveHomeImpl = new LiveHomeAllImpl(this);
        if (getArguments() != null) {
            String name = getArguments().getString("name");
            int channelId = getArguments().getInt("id");
            canloadData = getArguments().getBoolean("initData");
            liveHomeImpl.setParam(channelId, name);
        }
        mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.mSmartRefreshLayout);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        allAdapter = new LiveHomeAllAdapter();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // RecycleGridDivider uses the outer adapter and resources, so it is built only after the
        // adapter field is assigned.
        mRecyclerView.addItemDecoration(new RecycleGridDivider());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.windowbackcolor)));
        mRecyclerView.setAdapter(allAdapter);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // view types 1 and 3 take the full row
                if (allAdapter.getItemViewType(position) == LiveHomeAllAdapter.VIEWTYPE_NOTICE) {
                    return 2;
                }
                if (allAdapter.getItemViewType(position) == LiveHomeAllAdapter.VIEWTYPE_EMPTY) {
                    return 2;
                }

                return 1;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null getView() means initView has already run, and the empty-adapter check
        // prevents a second fetch when the page is shown again after loading.
        if (isVisibleToUser && getView() != null && !canloadData) {
            if (allAdapter.size() == 0) {
                showLoading();
                liveHomeImpl.getHomePageInfo();
            }
        }
    }

    @Override
    protected void initData() {
        // getUserVisibleHint covers a page that is already visible when the view is created.
        if (canloadData || getUserVisibleHint()) {
            showLoading();
            liveHomeImpl.getHomePageInfo();
        }
    }


    public class RecycleGridDivider extends RecyclerView.ItemDecoration {

        /**
         * Spacing unit in pixels. The inner side of each cell gets half of it, so two neighbouring
         * cells are one full unit apart.
         */
        private int space = getResources().getDimensionPixelSize(R.dimen.dm_5dp);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            // Only position 0's view type picks the layout mode; for example, a notice at position
            // 0 means scenes start at position 1.
            int itemViewType = allAdapter.getItemViewType(0);
            int itemPosition = layoutManager.getPosition(view);
            int spanCount = layoutManager.getSpanCount();

            // first item is a full-row header: grid items are shifted by one position
            if (itemViewType == LiveHomeAllAdapter.VIEWTYPE_NOTICE) {
                int space_middle = space / 2;
                // With a header, position 1 is in the left column: 1 % 2 == 1, so it gets the full
                // space on the left and half on the right, and position 2 gets the reverse. The
                // header at position 0 gets no offsets.
                if (itemPosition > 0) {
                    if (itemPosition % spanCount == 1) {
                        outRect.left = space;
                        outRect.right = space_middle;
                    } else {
                        outRect.left = space_middle;
                        outRect.right = space;
                    }
                    outRect.bottom = space;
                }
            } else if (itemViewType == LiveHomeAllAdapter.VIEWTYPE_SCENE) {
                int space_middle = space / 2;
                if (itemPosition % spanCount == 0) {
                    outRect.left = space;
                    outRect.right = space_middle;
                } else {
                    outRect.left = space_middle;
                    outRect.right = space;
                }
                outRect.bottom = space;
            }


        }
    }

    @Override
    public void clearAdapter() {
        allAdapter.clear();
    }

    @Override
    public void setAdaapterNoticeList(TopItemModel itemModel) {
        allAdapter.add(itemModel);
    }

    @Override
    public void setAdapterLivingList(List<LiveChildPageResponse.LiveSceneViewListBean> list) {
        allAdapter.addAll(list);
    }

    @Override
    public void setEmptyPage(EmptyData emptyData) {
        allAdapter.add(emptyData);
    }

    @Override
    public void setLoadAll() {
        // Puts the footer into its no-more-data state, so further pull-ups do not trigger
        // load-more.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void refreshFinish() {
        // Ends only the animation that is actually running.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void setViewClick() {
        // _presenter is assigned only through setPresenter, and these listeners dereference it
        // when the user pulls.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> _presenter.refreshData());
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> _presenter.loadMoreData());
        allAdapter.setItemClickListener((view, bean, position) -> {
            // Any other item type, such as the empty row, is ignored on tap.
            if (bean instanceof TopItemModel) {
                startActivity(new Intent(getActivity(), LivingPreviewActivity.class));
            } else if (bean instanceof LiveChildPageResponse.LiveSceneViewListBean) {
                Intent intent = new Intent(getActivity(), LivingPlayerActivity.class);
                LiveChildPageResponse.LiveSceneViewListBean listBean = (LiveChildPageResponse.LiveSceneViewListBean) bean;
                intent.putExtra("liveSceneId", listBean.getId());
                intent.putExtra("liveBackpicture", listBean.getLiveSceneCover());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setPresenter(LiveHomeAllContract.LiveHomeAllPresenter presenter) {
        this._presenter = presenter;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_recyclerview;
    }

    @Override
    public void addSubscription(Subscription subscription) {
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void handleErrorMsg(boolean isSystemError, String error, String errorCode) {
        onErrorHandle(isSystemError, error, errorCode);
    }
}
