/*
 * Lists LiveSceneListBean rows page by page in a swipeable list. Pull-to-refresh and load-more are
 * forwarded to LiveManagerListPresenter, and results come back through the LiveManagerListView
 * callbacks further down. setViewClick and initSetData rely on the adapter, presenter and views
 * that creatView binds, so creatView must run first. Row buttons and the right swipe menu open the
 * push, balance and publish screens with the row's liveSceneId. The push and publish paths are
 * gated on the cached user's isLiveAble flag. The list also refreshes on resume when it already
 * has rows, and when a LivingPublishFinishEventBus event arrives.
 */
package com.syravo.xg.activities.living;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.living.balance.LiveBalanceHomeActivity;
import com.syravo.xg.activities.living.player.LivePushstreanActivity;
import com.syravo.xg.activities.living.publish.LivingPublishActivity;
import com.syravo.xg.adapters.living.LivingManagerListAdapter;
import com.syravo.xg.base.BaseVPActivity;
import com.syravo.xg.contract.living.LiveManagerListPresenter;
import com.syravo.xg.contract.living.view.LiveManagerListView;
import com.syravo.xg.eventbus.LivingPublishFinishEventBus;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.living.LiveSceneListBean;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * @describe 直播场次管理
 */
public class LivingManagerActivity extends BaseVPActivity<LiveManagerListPresenter> implements LiveManagerListView {

    private TextView tvPushLive;
    private SmartRefreshLayout smartrefresh;
    private LivingManagerListAdapter adapter;

    @Override
    protected LiveManagerListPresenter getPresenter() {
        return new LiveManagerListPresenter(this);
    }

    @Override
    public void creatView() {

        EaseCommonTitleBar mTitleBar = findViewById(R.id.mTitleBar);
        smartrefresh = findViewById(R.id.smartrefresh);
        SwipeMenuRecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        tvPushLive = findViewById(R.id.tvPushLive);

        setTitleBar(mTitleBar, "直播管理", true);

        smartrefresh.setDragRate(0.7f);

        // 设置RecyclerView。
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 菜单点击监听。
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        adapter = new LivingManagerListAdapter();

        mRecyclerView.setAdapter(adapter);

        adapter.setEmptyView(getEmptyDataView());

        // The push button's visibility is read once from the cached user info here; the click
        // handlers below check isLiveAble again at click time.
        tvPushLive.setVisibility(UserSpreManager.getInstance().getUserInfoResponseCache().isLiveAble() ? View.VISIBLE : View.GONE);

        smartrefresh.setOnRefreshListener(refreshLayout -> mPresenter.refhreshData());

        smartrefresh.setOnLoadMoreListener(refreshLayout -> mPresenter.loadMore());
    }

    @Override
    protected void initSetData() {

        mPresenter.refhreshData();
    }

    @Override
    protected void setViewClick() {

        adapter.setOnItemChildClickListener((adapter, view, i) -> {

            // The row is looked up by the clicked position in the adapter's current data list.
            LiveSceneListBean mData = (LiveSceneListBean) adapter.getData().get(i);

            if (R.id.tv_living_background == view.getId()) {
                //背景
                if (UserSpreManager.getInstance().getUserInfoResponseCache().isLiveAble()) {
                    Intent targetIntent = new Intent(getActivity(), LivePushstreanActivity.class);
                    targetIntent.putExtra("liveSceneId", mData.getLiveSceneId());
                    startActivity(targetIntent);
                }

            } else if (R.id.tv_living_balance_detail == view.getId()) {

                // Balance details open for any row regardless of isLiveAble, unlike the background
                // button above.
                Intent targetIntent = new Intent(getActivity(), LiveBalanceHomeActivity.class);
                targetIntent.putExtra("liveSceneId", mData.getLiveSceneId());
                startActivity(targetIntent);

            }

        });

        tvPushLive.setOnClickListener(view -> {

            if (UserSpreManager.getInstance().getUserInfoResponseCache().isLiveAble()) {
                // Opens the publish screen without a liveSceneId, whereas the swipe menu passes
                // the row's id.
                startActivity(new Intent(getActivity(), LivingPublishActivity.class));

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // A refresh, under the loading dialog, is scheduled only when rows already exist, so an
        // empty list gets no extra request here.
        if (adapter.getData().size() > 0) {

            showLoading();
            // 已有数据时延迟刷新列表
            tvPushLive.postDelayed(() -> {
                // Checked when the posted task runs, 500 ms after scheduling, rather than when it
                // is posted.
                if (mPresenter != null) {
                    mPresenter.refhreshData();
                }
            }, 500);
        }
    }

    /**
     * 创建菜单：
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {

        // Rows whose view type is 273 get no menu. Every other row gets one right-side item,
        // dm_75dp wide and as tall as the row.
        if (viewType == 273) {
            // 这种类型的View不添加菜单
            return;
        }


        int width = getResources().getDimensionPixelSize(R.dimen.dm_75dp);
        SwipeMenuItem shareItem = new SwipeMenuItem(getActivity()) // 各种文字和图标属性设置。
                .setBackground(R.color.color_ff5050) // 指定菜单背景颜色。
                .setText("复制") // 指定标题。
                .setTextColor(Color.WHITE)
                .setWidth(width) // 指定宽度。
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 指定高度，这里指定和Item一样高。
        // With only this one right-hand item, the click listener below needs just the direction to
        // know what was tapped.
        swipeRightMenu.addMenuItem(shareItem); // 添加一个按钮到右侧菜单。
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> {
        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
        menuBridge.closeMenu();

        // 当前列表位置，从0开始。
        int adapterPosition = menuBridge.getAdapterPosition();

        // 左侧还是右侧菜单：
        int direction = menuBridge.getDirection();

        // -1 为右侧菜单
        if (direction == -1) {

            // adapterPosition indexes the adapter's data directly. The 复制 item reopens the publish
            // screen seeded with that row's liveSceneId, but only for a live-able user.
            List<LiveSceneListBean> mAdapterData = adapter.getData();
            if (UserSpreManager.getInstance().getUserInfoResponseCache().isLiveAble()) {
                Intent targetIntent = new Intent(getActivity(), LivingPublishActivity.class);
                targetIntent.putExtra("liveSceneId", mAdapterData.get(adapterPosition).getLiveSceneId());
                startActivity(targetIntent);

            }

        }
    };



    @Override
    public int getLayoutId() {
        return R.layout.live_activity_living_manager;
    }

    @Override
    public void showLoading() {
        showProgress("请稍后...");
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public boolean isActive() {
        // Reports inactive as soon as finishing has begun, not only after destruction.
        return !isFinishing();
    }

    @Override
    public String contextAddressName() {
        // Yields "LivingManagerActivity", the class name without its package.
        return getClass().getSimpleName();
    }

    @Override
    public void handleErrorMsg(boolean isFullScreen, String errorCode, String errorMsg) {

        onErrorHandle(isFullScreen, errorCode, errorMsg);
    }

    @Override
    public void showEmpyView() {

        // Hands null to setNewData rather than emptying the list in place as clearAdapter does.
        adapter.setNewData(null);
    }

    @Override
    public void clearAdapter() {
        // Clears the adapter's own list in place. notifyDataSetChanged is then needed because
        // changing the list alone does not redraw the RecyclerView.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addPageData(List<LiveSceneListBean> pageData) {

        // Appends after the existing rows; pages accumulate until clearAdapter or showEmpyView
        // replaces them.
        adapter.addData(pageData);
    }

    @Override
    public void refhreshCompelete() {

        // Both are finished because either a refresh or a load-more may be running, and the
        // loading dialog of a resume's refresh is closed.
        hideLoading();
        if (smartrefresh != null) {
            smartrefresh.finishRefresh();
            smartrefresh.finishLoadMore();
        }
    }

    @Override
    public void loadAll() {

        // After a 1000 ms delay, ends load-more in the no-more-data state.
        smartrefresh.postDelayed(() -> smartrefresh.finishLoadMoreWithNoMoreData(), 1000);

    }

    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.common_empty_layout, null);
        view.findViewById(R.id.textView191);
        // The empty view's retry button asks the presenter for a fresh refresh.
        view.findViewById(R.id.tv_submit).setOnClickListener(view1 -> mPresenter.refhreshData());
        RelativeLayout rlRoot = (RelativeLayout) view.findViewById(R.id.rlRoot);

        ViewGroup.LayoutParams rParams = rlRoot.getLayoutParams();

        // A view inflated with a null parent can have no layout params, so defaults are created
        // before the height is set.
        if (rParams == null) {
            rParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Makes the empty view one full screen tall, even inside the list.
        rParams.height = Tool.getScreenHeight(getActivity());
        rlRoot.setLayoutParams(rParams);

        return view;
    }


    /**
     * Runs on the main thread when a LivingPublishFinishEventBus event is posted and refreshes the
     * list; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(LivingPublishFinishEventBus event){
        mPresenter.refhreshData();
    }
}
