/*
 * Shows a paged list of announced lives, each row with a reminder button. refreshData runs on the
 * first load and on pull-down, and loadMore runs on pull-up. The presenter returns pages through
 * addPageData and then calls loadFinish to stop both indicators. A reminder tap sends the row's
 * current adapter position and its item to the presenter, which answers through
 * setAttentionReminderSuccess or setAttentionReminderFail. A row tap opens
 * LivingPreviewDetailActivity for that scene. tvHeader shows the empty message, and setTopPic
 * hides it.
 */
package com.syravo.xg.activities.living.preview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.base.BaseVPActivity;
import com.syravo.xg.contract.living.LivePreviewListPresenter;
import com.syravo.xg.contract.living.view.LivePreviewListView;
import com.syravo.xg.models.NoticePageInfoViewListBean;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.List;

/**
 * Announced lives; each row opens its detail, and its button sets a reminder.
 */
public class LivingPreviewActivity extends BaseVPActivity<LivePreviewListPresenter> implements LivePreviewListView {
    private SmartRefreshLayout smartrefresh;
    /**
     * Shows the empty-list message from showEmpyView. setTopPic hides it when it gets a non-empty
     * value.
     */
    private TextView tvHeader;
    private BaseQuickAdapter<NoticePageInfoViewListBean, BaseViewHolder> adapter;

    @Override
    protected LivePreviewListPresenter getPresenter() {
        return new LivePreviewListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_list;
    }

    @Override
    protected void creatView() {
        NavBar2 mNavbar = findViewById(R.id.mNavbar);
        mNavbar.setMiddleTitle("直播预告");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        tvHeader = findViewById(R.id.tvHeader);
        smartrefresh = findViewById(R.id.smartrefresh);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<NoticePageInfoViewListBean, BaseViewHolder>(R.layout.live_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, NoticePageInfoViewListBean item) {
                // Puts the scene name and its live time on two lines of the same text view.
                helper.setText(R.id.tvName, item.getLiveSceneName() + "\n" + item.getLiveTime());
                helper.setText(R.id.tvAction, "1".equals(item.getIsReminder()) ? "已提醒" : "提醒我");
                // The listener is set again on every bind and replaces the one on the recycled
                // view, so a tap always acts on the item bound most recently.
                helper.getView(R.id.tvAction).setOnClickListener(v -> {
                    // Rows already marked "1" ignore the tap, so no request is sent for them.
                    if (!"1".equals(item.getIsReminder())) {
                        // getAdapterPosition is read at tap time, not bind time, so it reflects
                        // any inserts made since the row was bound.
                        mPresenter.setAttentionReminder(helper.getAdapterPosition(), item);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setViewClick() {
        smartrefresh.setOnRefreshListener(refreshLayout -> mPresenter.refreshData());
        smartrefresh.setOnLoadMoreListener(refreshLayout -> mPresenter.loadMore());
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(getActivity(), LivingPreviewDetailActivity.class);
            // The key "liveSceneId" must match the one LivingPreviewDetailActivity reads in
            // initSetData.
            intent.putExtra("liveSceneId", adapter.getItem(position).getLiveSceneId());
            startActivity(intent);
        });
    }

    @Override
    protected void initSetData() {
        mPresenter.refreshData();
    }

    @Override
    public void addPageData(boolean isRefresh, List<NoticePageInfoViewListBean> list) {
        // A refresh replaces all rows, and a load-more page is appended after the existing ones.
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void loadFinish() {
        // Both indicators are stopped, because either a refresh or a load-more may be the one in
        // progress.
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();
    }

    @Override
    public void setAttentionReminderSuccess(int position, String liveSceneName, String liveSceneId) {
        // getItem gives null for an out-of-range position. The id check handles rows that moved
        // since the tap: if position 3 now holds another scene, nothing is changed, but the toast
        // still appears.
        NoticePageInfoViewListBean item = adapter.getItem(position);
        if (item != null && liveSceneId.equals(item.getLiveSceneId())) {
            item.setIsReminder("1");
            adapter.notifyItemChanged(position);
        }
        ToastUtil.showToast(this, "已设置" + liveSceneName + "开播提醒");
    }

    @Override
    public void setAttentionReminderFail(int positon, String liveSceneId) {
        // Rebinds the row, so its label shows the item's unchanged reminder state.
        adapter.notifyItemChanged(positon);
    }

    @Override
    public void showEmpyView() {
        // Clears all rows before the header shows the empty message.
        adapter.setNewData(null);
        tvHeader.setVisibility(View.VISIBLE);
        tvHeader.setText("暂无直播预告");
    }

    @Override
    public void setTopPic(String noticeFigure) {
        // An empty or null value leaves the header as it is. This method draws no picture.
        if (!TextUtils.isEmpty(noticeFigure)) {
            tvHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public String contextAddressName() {
        return getClass().getSimpleName();
    }

    @Override
    public void handleErrorMsg(boolean isShow, String code, String errorMsg) {
        onErrorHandle(isShow, code, errorMsg);
    }
}
