/*
 * Shows a live scene's commission list as the view half of BalanceContract. The presenter, which
 * must be handed in through setPresenter first, does the loading and drives the list through the
 * view methods below: clearAdapter, setAdapterData, refreshFinish, loadAll and setEmptyPage. The
 * first load happens either in initData, when the loaddingData argument is true, or when the page
 * becomes visible with an empty list. Tapping a row opens its detail screen.
 */
package com.syravo.xg.fragments.living;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syravo.xg.R;
import com.syravo.xg.activities.living.balance.BalanceLiveDetailActivity;
import com.syravo.xg.adapters.living.BalanceLiveAdpter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.contract.living.BalanceContract;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.models.CommissionListModel;

import java.util.List;

import rx.Subscription;

public class LiveBalanceFragment extends BaseCommonFragment implements
        BalanceContract.BalanceView {

    /**
     * Must be set before initData and setViewClick run, since both call it without a null check.
     */
    private BalanceContract.BalancePresenter mPresenter;
    private String liveSceneId;
    private BalanceLiveAdpter summaryAdpter;
    private SmartRefreshLayout smartrefresh;
    private EmptyViewHold mEmptyViewhold;

    @Override
    protected void initView(View view) {
        summaryAdpter = new BalanceLiveAdpter();
        smartrefresh = (SmartRefreshLayout) view.findViewById(R.id.smartrefresh);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mEmptyViewhold = view.findViewById(R.id.mEmptyViewhold);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(summaryAdpter);
    }

    @Override
    protected void initData() {
        // Without arguments the host activity is closed rather than loading with no scene id.
        if (getArguments() == null && getActivity() != null) {
            getActivity().finish();
            return;
        }
        liveSceneId = getArguments().getString("liveSceneId");
        int balanceTYPE = getArguments().getInt("balanceTYPE");
        boolean loaddingData = getArguments().getBoolean("loaddingData");
        // The integer balance type is passed on as its decimal string, e.g. 2 becomes "2".
        mPresenter.setLiveSceneId(liveSceneId, String.valueOf(balanceTYPE));
        if (loaddingData) {
            mPresenter.getLiveCommissionList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once the view exists and the page is shown with an empty list, so a page
        // already filled is not requested again on each switch back to it.
        if (getView() != null && isVisibleToUser) {
            if (summaryAdpter.getData().size() == 0) {
                mPresenter.getLiveCommissionList();
            }
        }
    }

    @Override
    protected void setViewClick() {
        smartrefresh.setOnRefreshListener(refreshlayout -> mPresenter.refreshData());
        smartrefresh.setOnLoadMoreListener(refreshlayout -> mPresenter.loadMoreData());
        // Opens the detail screen with this scene's id and the row's order detail id; a row with
        // no model is ignored.
        summaryAdpter.setOnItemClickListener((adapter, view, position) -> {
            CommissionListModel commissionListModel = (CommissionListModel) adapter.getItem(position);
            if (commissionListModel != null) {
                Intent intent = new Intent(getActivity(), BalanceLiveDetailActivity.class);
                intent.putExtra("liveSceneId", liveSceneId);
                intent.putExtra("orderDtlId", commissionListModel.getOrderDtlId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_balance;
    }

    @Override
    public void setPresenter(BalanceContract.BalancePresenter presenter) {
        this.mPresenter = presenter;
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
        return isAdded();
    }

    @Override
    public void handleErrorMsg(boolean IsRefresh, String resultCode, String toastMsg) {
        onErrorHandle(IsRefresh, resultCode, toastMsg);
    }

    @Override
    public void addSubscription(Subscription subscription) {

    }

    @Override
    public void refreshFinish() {
        // Ends any running gesture but, unlike loadAll, leaves load-more enabled.
        if (smartrefresh.getState() == RefreshState.Refreshing) {
            smartrefresh.finishRefresh();
        }
        if (smartrefresh.getState() == RefreshState.Loading) {
            smartrefresh.finishLoadMore();
        }
    }

    @Override
    public void setAdapterData(List<CommissionListModel> data) {
        // Appends to the existing rows; clearAdapter must run first for a reload to replace them.
        summaryAdpter.addData(data);
    }

    @Override
    public void clearAdapter() {
        // Empties the adapter's own list in place and redraws, leaving the adapter instance shared
        // with the RecyclerView unchanged.
        summaryAdpter.getData().clear();
        summaryAdpter.notifyDataSetChanged();
    }

    @Override
    public void loadAll() {
        smartrefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setEmptyPage(boolean isShow) {
        mEmptyViewhold.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
