/*
 * Shows a paged list of anchor-info records for one live scene. Each row can be toggled on or off,
 * and a swipe menu can delete it. getData requests page curturnPage; its callbacks replace the
 * list for page 0 or append to it, then set the refresh layout's state through refreshFinish. The
 * toggle and the swipe menu store the chosen record and row in updateItem and updatPosition, which
 * updateUse and delete read both when building a request and again in their callbacks.
 */
package com.syravo.xg.fragments.living;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syravo.xg.R;
import com.syravo.xg.adapters.living.LiveAnchorInfoAdapter;
import com.syravo.xg.adapters.living.listener.LiveAnchorInfoAdapterListener;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyData;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.GetLiveAnchorOrCardingListRequest;
import com.syravo.xg.network.models.requests.living.LiveCreateAnchorInfoRequest;
import com.syravo.xg.network.models.responses.living.GetLiveAnchorOrCardingResponse;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播信息列表
 */
public class LiveAnchorInfoFragment extends BaseFragment {
    /**
     * These three views are assigned by LiveAnchorInfoFragment_ once the layout exists and are set
     * back to null in its onDestroyView, which is why the list callbacks check mSmartRefreshLayout
     * for null.
     */
    EaseCommonTitleBar commonTitleBar;//标题
    SmartRefreshLayout mSmartRefreshLayout;//刷新
    SwipeMenuRecyclerView recyclerView;
    /**
     * Zero-based page index. It is reset to 0 on refresh and on the live message event, and incremented
     * on load-more. Page 0 replaces the list instead of appending to it.
     */
    int curturnPage = 0;
    /**
     * Read from the liveSceneId argument in creatView and null without arguments; sent as the
     * scene id of the list and status requests and handed to the create screen.
     */
    private String liveId;
    private LiveAnchorInfoAdapter adapter;
    /**
     * Set while a list request is in flight. A getData call for a later page made during that time
     * returns without sending anything; a page 0 call replaces the request in flight. Both
     * callbacks clear it.
     */
    private boolean isLoadding = false;
    /**
     * Each getData call takes the next value, and a callback whose value is no longer the latest
     * returns at once. For example, a page 2 request sent as 3 followed by a refresh sent as 4
     * means the page 2 reply is dropped and cannot append to the reloaded list.
     */
    private int requestSeq = 0;
    /**
     * Row and record picked by the toggle or the swipe menu; the response callbacks read them on
     * arrival, so they act on whatever is stored at that moment.
     */
    private int updatPosition = -1;
    private GetLiveAnchorOrCardingResponse updateItem;
    private LiveAnchorInfoAdapterListener liveAnchorInfoAdapterListener = new LiveAnchorInfoAdapterListener() {
        @Override
        public void onUseClick(GetLiveAnchorOrCardingResponse model, int position) {
            updateItem = model;
            updatPosition = position;
            updateUse();
        }
    };
    /**
     * Only rows of VIEWTYPE_ITEM get a swipe menu, holding a single red delete item 75dp wide and
     * as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = (menu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_75);
        if (viewType == LiveAnchorInfoAdapter.VIEWTYPE_ITEM) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.live_delete_selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();

            // 右侧菜单
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // The bound and instanceof checks keep a stale position or a non-record row, such
                // as the EmptyData placeholder, from being cast and deleted.
                if (adapter.getList().size() > adapterPosition && adapter.getList().get(adapterPosition) instanceof GetLiveAnchorOrCardingResponse) {
                    updateItem = (GetLiveAnchorOrCardingResponse) adapter.getList().get(adapterPosition);
                    updatPosition = adapterPosition;
                    delete();
                }
            }
        }
    };

    /**
     * Runs once the views are bound: registers for EventBus before the first load, so a reload
     * event can arrive, then reads the scene id and wires the widgets before loading page 0, since
     * getData's callbacks fill the adapter that findView creates.
     */
    protected void creatView() {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            liveId = getArguments().getString("liveSceneId");
        }
        findView();
        initSetData();
    }

    protected void initSetData() {
        curturnPage = 0;
        getData();
    }

    public void findView() {
        setTitleBar(commonTitleBar, "主播信息", true);
        commonTitleBar.setRightTextContent("创建");
        commonTitleBar.setRightTextSize(15);
        commonTitleBar.setRightTextClickListener(v -> {
            if (getActivity() == null) {
                return;
            }

            BaseFragment liveCreateAnchorInfoFragment = LiveCreateAnchorInfoFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("liveSceneId", liveId);
            liveCreateAnchorInfoFragment.setArguments(bundle);
            showFragment(getActivity(), liveCreateAnchorInfoFragment);
        });
        mSmartRefreshLayout.setDragRate(0.7f);
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {//下拉刷新
            curturnPage = 0;
            getData();
            // The delayed finish ends the spinner after 5000 ms if no response ends it sooner
            // through refreshFinish.
            refreshlayout.finishRefresh(5000);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {//上拉加载更多
            // While a request is in flight the gesture ends at once and curturnPage is not
            // advanced, so the next pull asks for the same page.
            if (isLoadding) {
                refreshlayout.finishLoadMore();
                return;
            }
            curturnPage++;
            getData();
            refreshlayout.finishLoadMore(5000);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        adapter = new LiveAnchorInfoAdapter(liveAnchorInfoAdapterListener);
        recyclerView.setAdapter(adapter);
    }

    public void setTitleBar(EaseCommonTitleBar titleBar, String titleName, boolean showBack) {
        titleBar.setTitle(titleName);
        titleBar.setTitleColor(R.color.color_333333);
        if (showBack) {
            titleBar.setLeftImageVisable(View.VISIBLE);
        } else {
            titleBar.setLeftImageVisable(View.GONE);
        }
        titleBar.setLeftLayoutClickListener(v -> finishFragment());
    }

    public void getData() {
        if (isLoadding && curturnPage != 0) return;
        isLoadding = true;
        final int seq = ++requestSeq;
        showProgress();
        GetLiveAnchorOrCardingListRequest request = new GetLiveAnchorOrCardingListRequest();
        request.setLiveSceneId(liveId);
        // The member id comes from the cached login response, so a login must be cached before
        // this runs.
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setType("1");
        request.setCurrentPage(String.valueOf(curturnPage));
        new InterfaceManager().getAnchorOrCardingList(request, new ResultResponseListener<List<GetLiveAnchorOrCardingResponse>>() {
            @Override
            public void fialed(String resultCode, String errorMsg, boolean disPlayError) {
                if (seq != requestSeq) return;
                isLoadding = false;
                if (adapter == null || mSmartRefreshLayout == null) return;
                // A failed first load with nothing shown leaves a single EmptyData placeholder; a
                // failure on a later page keeps the rows already there. Either way
                // refreshFinish(true) then marks that there is no more data.
                if (curturnPage == 0 && adapter.getList().size() == 0) {
                    adapter.clear();
                    List list = new ArrayList();
                    list.add(new EmptyData());
                    adapter.addAll(list);
                }
                refreshFinish(true);
                closeProgress();
            }

            @Override
            public void success(List<GetLiveAnchorOrCardingResponse> data, String count, String resultCode, String message) {
                if (seq != requestSeq) return;
                isLoadding = false;
                if (adapter == null || mSmartRefreshLayout == null) return;
                if (data == null) data = new ArrayList<>();
                closeProgress();
                List list = new ArrayList<>();
                // Page 0 clears the adapter first, and an empty page 0 shows only the EmptyData
                // placeholder; later pages append their records, and an empty later page adds
                // nothing.
                if (curturnPage == 0) {
                    adapter.clear();
                    if (data.size() == 0) {
                        list.add(new EmptyData());
                    }
                }
                if (data.size() > 0) {
                    list.addAll(data);
                }
                adapter.addAll(list);
                // count must be null, "null" or a decimal integer, since Integer.valueOf parses
                // it. Count 25 with 10 records takes the first branch, giving refreshFinish(true).
                // Count 0, or count 10 with 10 records, takes the second, giving false. With no
                // count, 12 records gives false and 4 records gives true.
                if (count != null && !"null".equals(count) && Integer.valueOf(count) > 0 && Integer.valueOf(count) > data.size()) {
                    refreshFinish(true);
                } else if ((count != null && !"null".equals(count)) || data.size() >= 10) {
                    refreshFinish(false);
                } else {
                    refreshFinish(true);
                }
            }
        });
    }

    /**
     * A record at status 1 is sent 0 and any other status is sent 1. The local record is flipped
     * the same way and its row redrawn only after success; a failure just closes the progress.
     */
    public void updateUse() {
        showProgress();
        LiveCreateAnchorInfoRequest request = new LiveCreateAnchorInfoRequest();
        request.setLiveSceneId(liveId);
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setType("1");
        request.setId(updateItem.getId());
        if ("1".equals(updateItem.getStatus())) {
            request.setStatus("0");//关闭
        } else {
            request.setStatus("1");//开启
        }
        new InterfaceManager().createAnchorOrCarding(request, new ResultResponseListener<String>() {
            @Override
            public void fialed(String resultCode, String errorMsg, boolean disPlayError) {
                closeProgress();
            }

            @Override
            public void success(String data, String count, String resultCode, String message) {
                if ("1".equals(updateItem.getStatus())) {
                    updateItem.setStatus("0");//关闭
                    ToastUtil.showToast("取消启用");
                } else {
                    updateItem.setStatus("1");//开启
                    ToastUtil.showToast("启用成功");
                }
                adapter.update(updatPosition, updateItem);
                closeProgress();
            }
        });
    }

    /**
     * Deletes the stored record by id with isDel set to 1, sending no scene id or type; on success
     * the row at updatPosition is removed from the adapter.
     */
    public void delete() {
        showProgress();
        LiveCreateAnchorInfoRequest request = new LiveCreateAnchorInfoRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setId(updateItem.getId());
        request.setIsDel("1");
        new InterfaceManager().createAnchorOrCarding(request, new ResultResponseListener<String>() {
            @Override
            public void fialed(String resultCode, String errorMsg, boolean disPlayError) {
                closeProgress();
            }

            @Override
            public void success(String data, String count, String resultCode, String message) {
                ToastUtil.showToast("删除成功");
                adapter.remove(updatPosition);
                closeProgress();
            }
        });
    }

    /**
     * Ends whichever of the refresh or load-more gestures is running; with isFinish true it also
     * calls finishLoadMoreWithNoMoreData, telling the layout that no more pages follow.
     */
    public void refreshFinish(boolean isFinish) {
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
        if (isFinish) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Runs on the main thread because it touches the adapter. The live message event reloads from
     * page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(EventBusNormal event) {
        // Any other event type is ignored; getType must not be null, since equals is called on it.
        if (event.getType().equals(EventBusNormal.EVENT_BUS_LIVE_UPDATEADTOR_MESSAGE)) {
            curturnPage = 0;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
