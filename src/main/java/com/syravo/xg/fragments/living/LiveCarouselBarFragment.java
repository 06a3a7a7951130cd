/*
 * Shows a paged list of carousel bar entries (request type "2") for one live scene, with
 * swipe-to-delete and a button that toggles each entry's enabled status. getData fetches page
 * curturnPage through InterfaceManager and fills LiveCarouselBarAdapter. requestSeq drops stale
 * replies, isLoadding gates load-more, and refreshFinish then settles the SmartRefreshLayout.
 * Toggle and delete both store the target row in updateItem and updatPosition before calling
 * updateUse or delete, whose success callbacks then patch that adapter row. An EventBus
 * subscription is registered in creatView and removed in onDestroy; while it is active, the
 * matching event reloads page 0.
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
import com.syravo.xg.adapters.living.LiveCarouselBarAdapter;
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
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

public class LiveCarouselBarFragment extends BaseFragment {
    /**
     * Scene id read from the "liveSceneId" argument; it is sent with every list and toggle request
     * and handed on to the create screen.
     */
    private String liveId;
    EaseCommonTitleBar commonTitleBar;
    SmartRefreshLayout mSmartRefreshLayout;
    SwipeMenuRecyclerView recyclerView;
    private LiveCarouselBarAdapter adapter;
    /**
     * Zero-based page index sent as currentPage. It is reset to 0 on refresh and on the reload
     * event, and raised by one on each accepted load-more.
     */
    int curturnPage = 0;
    private boolean isLoadding = false;
    /**
     * Incremented for each request in getData; each callback compares its captured copy with this
     * field and does nothing when a newer request has started since.
     */
    private int requestSeq = 0;
    /**
     * Adapter position and item targeted by the pending toggle or delete. Both are set before
     * updateUse or delete runs and are read again in their success callbacks.
     */
    private int updatPosition = -1;
    private GetLiveAnchorOrCardingResponse updateItem;

    /**
     * Use-button callback from the adapter: records the tapped item and its index, then sends the
     * status toggle.
     */
    private LiveAnchorInfoAdapterListener liveAnchorInfoAdapterListener = new LiveAnchorInfoAdapterListener() {
        @Override
        public void onUseClick(GetLiveAnchorOrCardingResponse getLiveAnchorOrCardingResponses, int idx) {
            updateItem = getLiveAnchorOrCardingResponses;
            updatPosition = idx;
            updateUse();
        }
    };

    /**
     * Runs once the three view fields are bound (see onViewChanged in the subclass). findView must
     * come before initSetData because getData's callbacks use the adapter that findView creates.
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
        setTitleBar(commonTitleBar, "轮播条" , true);
        commonTitleBar.setRightTextContent("创建");
        commonTitleBar.setRightTextSize(15);
        commonTitleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( getActivity()==null)
                    return;
                // The new fragment gets the same scene id. This list reloads only when an event of
                // type EVENT_BUS_LIVE_UPDATEA_CAROUSEBAR reaches onActivityResult.
                BaseFragment fragment = LiveCreateCarouseBarFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putString("liveSceneId",liveId);
                fragment.setArguments(bundle);
                showFragment(getActivity(),fragment);
            }
        });

        mSmartRefreshLayout.setDragRate(0.7f);
        // Pull-to-refresh restarts at page 0, and page-0 calls pass the in-flight guard, so a
        // refresh is never dropped. finishRefresh(5000) ends the animation after five seconds at
        // the latest; refreshFinish ends it sooner when a reply arrives.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            curturnPage = 0;
            getData();
            refreshLayout.finishRefresh(5000);
        });

        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // While a request is pending, the footer closes at once and the page is not advanced,
            // so no page number is skipped.
            if (isLoadding) {
                refreshLayout.finishLoadMore();
                return;
            }
            curturnPage++;
            getData();
            refreshLayout.finishLoadMore(5000);
        });

        // Delete menus come from swipeMenuCreator and their clicks go to mMenuItemClickListener;
        // each row's use button reaches this fragment through the listener given to the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        adapter = new LiveCarouselBarAdapter(liveAnchorInfoAdapterListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置标题
     *
     * @param title
     * @param isLeftCanBack
     */
    public void setTitleBar(EaseCommonTitleBar titleBar, String title, boolean isLeftCanBack) {
        titleBar.setTitle(title);
        titleBar.setTitleColor(R.color.color_333333);
        if (isLeftCanBack)
            titleBar.setLeftImageVisable(View.VISIBLE);
        else titleBar.setLeftImageVisable(View.GONE);
        // The back click finishes the fragment even when isLeftCanBack is false and only the icon
        // is hidden.
        titleBar.setLeftLayoutClickListener(mView -> finishFragment());
    }

    public void getData() {
        // Only one request may be in flight. A later-page call made while one is pending is
        // dropped, not queued; a page 0 call replaces the request in flight. Both callbacks clear
        // the flag.
        if (isLoadding && curturnPage != 0)
            return;
        isLoadding = true;
        final int seq = ++requestSeq;
        showProgress();
        GetLiveAnchorOrCardingListRequest request = new GetLiveAnchorOrCardingListRequest();
        request.setLiveSceneId(liveId);
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setType("2");
        request.setCurrentPage(String.valueOf(curturnPage));
        new InterfaceManager().getAnchorOrCardingList(request, new ResultResponseListener<List<GetLiveAnchorOrCardingResponse>>() {
            @Override
            public void success(List<GetLiveAnchorOrCardingResponse> getLiveAnchorOrCardingResponses, String totalPage, String message, String code) {
                // A reply for a superseded request returns here without touching isLoadding, which
                // stays with the newer request.
                if (seq != requestSeq) return;
                isLoadding = false;
                // onDestroyView nulls the view fields, so a reply that arrives after the view is
                // gone stops here.
                if (adapter == null || mSmartRefreshLayout == null)
                    return;
                closeProgress();
                List newList = new ArrayList();
                // Page 0 replaces the whole list; a null or empty first page shows a single
                // EmptyData placeholder instead of rows.
                if (curturnPage == 0) {
                    adapter.clear();
                    if (getLiveAnchorOrCardingResponses == null || getLiveAnchorOrCardingResponses.size() == 0) {
                        newList.add(new EmptyData());
                    }
                }
                if (getLiveAnchorOrCardingResponses != null && getLiveAnchorOrCardingResponses.size() > 0) {
                    newList.addAll(getLiveAnchorOrCardingResponses);
                }
                adapter.addAll(newList);
                //是否有更多数据
                int rows = getLiveAnchorOrCardingResponses == null ? 0 : getLiveAnchorOrCardingResponses.size();
                if (totalPage != null && !"null".equals(totalPage)
                        && Integer.valueOf(totalPage) > 0
                        && Integer.valueOf(totalPage) > rows) {
                    refreshFinish(true);
                } else if (totalPage == null || "null".equals(totalPage)) {
                    if (rows < 10) {
                        refreshFinish(true);
                    } else
                        refreshFinish(false);
                } else
                    refreshFinish(false);

            }

            @Override
            public void fialed(String errorMessage, String errorCode, boolean isSystemError) {
                if (seq != requestSeq) return;
                isLoadding = false;
                if (adapter == null || mSmartRefreshLayout == null)
                    return;
                // A failed first page with nothing on screen gets the placeholder. Every failure
                // also calls refreshFinish(true), which puts the footer into its no-more-data
                // state.
                if (curturnPage == 0 && adapter.getList().size() == 0) {
                    adapter.clear();
                    List item = new ArrayList();
                    item.add(new EmptyData());
                    adapter.addAll(item);
                }
                refreshFinish(true);
                closeProgress();
            }
        });
    }

    /**
     * 刷新完成
     *
     * @param isLoadAll 是否无更多数据
     */
    public void refreshFinish(boolean isLoadAll) {
        // The state checks end only the animation that is actually running, so one helper serves
        // both refresh and load-more replies.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
        // In the no-more-data state, further pull-ups no longer trigger the load-more listener.
        if (isLoadAll) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Sends the opposite of the item's current status: "1" becomes "0", and any other value, null
     * included, becomes "1".
     */
    public void updateUse() {
        showProgress();
        LiveCreateAnchorInfoRequest request = new LiveCreateAnchorInfoRequest();
        request.setLiveSceneId(liveId);
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setType("2");
        request.setId(updateItem.getId());
        if ("1".equals(updateItem.getStatus()))
            request.setStatus("0");
        else request.setStatus("1");
        new InterfaceManager()
                .createAnchorOrCarding(request, new ResultResponseListener<String>() {
                    @Override
                    public void success(String s, String s2, String s3, String s4) {
                        // The local item is flipped by the same rule only after the server
                        // accepts, then the row at updatPosition is redrawn. On failure, both the
                        // item and the row stay unchanged.
                        if ("1".equals(updateItem.getStatus())){
                            updateItem.setStatus("0");
                            ToastUtil.showToast("取消启用");
                        }
                        else{
                            updateItem.setStatus("1");
                            ToastUtil.showToast("启用成功");
                        }
                        adapter.update(updatPosition,updateItem);
                        closeProgress();
                    }

                    @Override
                    public void fialed(String s, String s2, boolean b) {
                        closeProgress();
                    }
                });
    }

    /**
     * Removes updateItem through the same endpoint by setting isDel to "1". Only the member id and
     * item id go with the flag, with no scene id or type.
     */
    public void delete() {
        showProgress();
        LiveCreateAnchorInfoRequest request = new LiveCreateAnchorInfoRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setId(updateItem.getId());
        request.setIsDel("1");
        new InterfaceManager()
                .createAnchorOrCarding(request, new ResultResponseListener<String>() {
                    @Override
                    public void success(String s, String s2, String s3, String s4) {
                        ToastUtil.showToast("删除成功");
                        // The row is removed by its stored position, and only after the server
                        // reports success.
                        adapter.remove(updatPosition);
                        closeProgress();
                    }

                    @Override
                    public void fialed(String s, String s2, boolean b) {
                        closeProgress();
                    }
                });
    }


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_75);
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            if (viewType == LiveCarouselBarAdapter.VIEWTYPE_ITEM) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackground(R.drawable.live_delete_selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
            swipeMenuBridge.closeMenu();

            int direction = swipeMenuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = swipeMenuBridge.getAdapterPosition(); // RecyclerView的Item的position。

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) { // 右侧菜单
                // The size and type checks make sure the position still holds a list entry, not
                // the placeholder or an index past the end, before it becomes the delete target.
                if (adapter.getList().size() > adapterPosition && adapter.getList().get(adapterPosition) instanceof GetLiveAnchorOrCardingResponse) {
                    updateItem = (GetLiveAnchorOrCardingResponse) adapter.getList().get(adapterPosition);
                    updatPosition = adapterPosition;
                    delete();
                }
            }
        }
    };

    /**
     * EventBus delivers this on the main thread, which getData's view calls need. Page 0 passes
     * the in-flight guard, and the new requestSeq makes any earlier reply be ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(EventBusNormal event) {
        if (event.getType().equals(EventBusNormal.EVENT_BUS_LIVE_UPDATEA_CAROUSEBAR)) {
            curturnPage = 0;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in creatView.
        EventBus.getDefault().unregister(this);
    }
}
