/*
 * Lists followed members and their live scenes in a five-column grid with pull-to-refresh and
 * load-more, acting as the view side of LiveHomeAttentionContract. initView creates
 * LiveHomeAttentionImpl with this fragment, plus the adapter and the layout manager. The list is
 * changed through the view methods setData, clearData, refreshFinish and updateAttention. Adapter
 * clicks open a personal homepage, the player or the preview detail screen depending on status
 * strings, or ask for an attention reminder. Loading starts in initData only when the "initData"
 * argument is true and otherwise through initNoticeData, and a login refresh event reloads the
 * list.
 */
package com.syravo.xg.fragments.living;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.syravo.xg.R;
import com.syravo.xg.activities.living.findDynamic.PersonalHomepageActivity;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;
import com.syravo.xg.activities.living.preview.LivingPreviewDetailActivity;
import com.syravo.xg.adapters.living.LiveHomeAttentionAdapter;
import com.syravo.xg.adapters.living.listener.LiveHomeAttentionAdapterListener;
import com.syravo.xg.contract.living.LiveHomeAttentionContract;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.network.models.responses.living.GetLiveHomeFollowPageInfoResponse;
import com.syravo.xg.presenterimpl.living.LiveHomeAttentionImpl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

public class LiveHomeAttentionFragment extends BaseCommonFragment implements LiveHomeAttentionContract.LiveHomeAttentionView {

    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;

    private LiveHomeAttentionAdapter adapter;
    LiveHomeAttentionContract.LiveHomeAttentionPresenter presenter;
    /**
     * liveHomeAttentionImpl is created in initView, while presenter is assigned only in
     * setPresenter. The pull gestures go through presenter, whereas initData, initNoticeData and
     * refreshDate go through liveHomeAttentionImpl.
     */
    LiveHomeAttentionImpl liveHomeAttentionImpl;

    private GridLayoutManager gridLayoutManager;
    /**
     * Read from the "initData" argument. It is false when there are no arguments or no such key,
     * which leaves loading to initNoticeData.
     */
    private boolean canloadData;

    LiveHomeAttentionAdapterListener listener = new LiveHomeAttentionAdapterListener() {
        @Override
        public void onTopHeadClick(@NonNull GetLiveHomeFollowPageInfoResponse.MemberInfo memberInfo, int position) {

            // A member marked empty is ignored, and an isLive value other than "0" or "1" also
            // makes the click do nothing.
            if (memberInfo.isEmpty()) {
                return;
            }
            //用户未开播
            if ("0".equals(memberInfo.getIsLive())) {
                Intent intent = new Intent(getActivity(), PersonalHomepageActivity.class);
                // Appending "" turns the member id into a String for the extra.
                intent.putExtra("releaseMemberId", memberInfo.getMemberId() + "");
                startActivity(intent);
            }
            //开播
            else if ("1".equals(memberInfo.getIsLive())) {
                //跳转播放详情
                Intent intent = new Intent(getActivity(), LivingPlayerActivity.class);
                intent.putExtra("liveSceneId", memberInfo.getLiveSceneId());
                startActivity(intent);
            }


        }

        @Override
        public void onRightStatusBtnClick(@NonNull GetLiveHomeFollowPageInfoResponse.LiveSceneInfo liveScendId, int position) {
            //提醒或者回看
            if ("3".equals(liveScendId.getLiveStatus()) || "4".equals(liveScendId.getLiveStatus())) {
                liveHomeAttentionImpl.setAttentionReminder(liveScendId, position);
            }
            //直播直接进入直播间
            else if ("1".equals(liveScendId.getLiveStatus())) {
                //跳转播放详情
                Intent intent = new Intent(getActivity(), LivingPlayerActivity.class);
                intent.putExtra("liveSceneId", liveScendId.getId());
                startActivity(intent);
            }

        }

        @Override
        public void onBottomItemClick(@NonNull GetLiveHomeFollowPageInfoResponse.LiveSceneInfo liveScendId, int position) {

            //提醒或者回看
            if ("3".equals(liveScendId.getLiveStatus()) || "4".equals(liveScendId.getLiveStatus())) {
                //跳转到详情页面
                Intent intent = new Intent(getActivity(), LivingPreviewDetailActivity.class);
                intent.putExtra("liveSceneId", liveScendId.getId());
                startActivity(intent);
            } else if ("1".equals(liveScendId.getLiveStatus())) {
                //跳转到直播页面
                //跳转播放详情
                Intent intent = new Intent(getActivity(), LivingPlayerActivity.class);
                intent.putExtra("liveSceneId", liveScendId.getId());
                startActivity(intent);

            } else {
                //跳转到播主直播间信息
                Intent intent = new Intent(getActivity(), PersonalHomepageActivity.class);
                intent.putExtra("releaseMemberId", liveScendId.getLiveMemberId() + "");
                startActivity(intent);
            }


        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so refreshDate receives events for the
        // fragment's whole life, not only while it is visible.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void setViewClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_home_attention;
    }

    @Override
    protected void initView(View view) {

        if (getArguments() != null) {
            canloadData = getArguments().getBoolean("initData");
        }
        liveHomeAttentionImpl = new LiveHomeAttentionImpl(this);
        mSmartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        adapter = new LiveHomeAttentionAdapter(listener);

        // When the layout has no footer this is null and the coloring is skipped.
        ClassicsFooter footer = (ClassicsFooter) mSmartRefreshLayout.getRefreshFooter();
        if (footer != null) {
            footer.setAccentColor(getResources().getColor(R.color.colorTextG2));
        }
        // Five spans per row. For example, seven head items fill one row with five and the next
        // with two, and a following non-head item needs all five spans, so it starts a new row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 头像条目占一格，其余占满一行
                if (adapter.getItemViewType(position) == LiveHomeAttentionAdapter.VIEWTYPE_HEAD) {
                    return 1;
                }
                return 5;
            }
        });

        //拖动阻尼百分比
        mSmartRefreshLayout.setDragRate(0.7f);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            // finishRefresh(5000) ends the refresh animation after five seconds even if no result
            // comes. refreshFinish ends it sooner when the presenter reports back.
            presenter.refreshData();
            refreshLayout.finishRefresh(5000);
        });
        mSmartRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {

            presenter.loadMore();
            // The same five-second limit applies to load-more, with refreshFinish ending it
            // earlier.
            refreshLayout.finishLoadMore(5000);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void initData() {
        if (canloadData) {
            liveHomeAttentionImpl.refreshData();
        }
    }

    public void initNoticeData() {
        // This does nothing without a view, and it is skipped for fragments that already loaded in
        // initData. It loads only while the list is empty, so repeated calls after data has
        // arrived have no effect.
        if (getView() != null && !canloadData) {
            if (adapter.size() == 0) {
                liveHomeAttentionImpl.refreshData();
            }

        }
    }

    @Override
    public void setPresenter(LiveHomeAttentionContract.LiveHomeAttentionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addSubscription(Subscription subscription) {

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
    public boolean isActive() {
        // isAdded lets the caller skip view updates once the fragment is no longer attached to its
        // activity.
        return isAdded();
    }

    @Override
    public void handleErrorMsg(boolean isNetworkError, String code, String msg) {
        onErrorHandle(isNetworkError, code, msg);
    }

    @Override
    public void setData(List<Object> list) {
        if (adapter != null) {
            // Appends to the current rows; clearData is the separate step that empties them. The
            // null check covers calls made before initView created the adapter.
            adapter.addAll(list);
        }

    }

    @Override
    public void clearData() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void refreshFinish(boolean hasNoData) {
        // The refresh and loading states are checked separately, so one call ends whichever
        // gesture is running. With hasNoData true, the footer is also switched to its no-more-data
        // state.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
        //加载没有更多
        if (hasNoData) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public int getListSize() {

        // Needs initView to have run, because adapter is read here without a null check.
        return adapter.getList().size();
    }

    @Override
    public void updateAttention(int position, GetLiveHomeFollowPageInfoResponse.LiveSceneInfo liveSceneInfo) {
        // position is the adapter index that the click callbacks received.
        adapter.update(position, liveSceneInfo);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the fragment while it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void refreshDate(RefreshListener refreshListener) {
        // Events with isfresh false are dropped, and so are tags other than "4LOGINREFRESH".
        if (!refreshListener.isfresh)
            return;

        if ("4LOGINREFRESH".equals(refreshListener.Tag)) {
            // A null adapter means initView has not run yet, so there is no list to reload.
            if (adapter == null) {
                return;
            }
            // The reload ignores canloadData and runs whenever a matching event arrives after
            // initView.
            liveHomeAttentionImpl.refreshData();
        }
    }

}
