/*
 * Shows a paged list of the live scene's products, where each row can be switched on or off as a
 * small card, and hands the requests for both to InterfaceManager. creatView reads the scene id
 * and then runs findView (refresh, load-more and adapter wiring) and a first getData for page 0.
 * The refresh and load-more gestures set curturnPage and call getData. Its reply fills the adapter
 * and settles the refresh layout through refreshFinish. A row tap stores the row in updateItem and
 * updatPosition, and updateUse reads them to flip that row's flag on the server and then in the
 * adapter.
 */
package com.syravo.xg.fragments.living;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syravo.xg.R;
import com.syravo.xg.adapters.living.LiveShopSmallCardAdapter;
import com.syravo.xg.adapters.living.listener.LiveShopSmallCardAdapterListener;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyData;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.GetShopSmallCardListRequest;
import com.syravo.xg.network.models.requests.living.LiveIsShowSmallCardRequest;
import com.syravo.xg.network.models.responses.living.GetShopSmallCardItemResponse;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveSceneShopSmallCardFragment extends BaseFragment {

    EaseCommonTitleBar commonTitleBar;

    SmartRefreshLayout mSmartRefreshLayout;

    RecyclerView mRecyclerView;

    /**
     * Zero-based page index, sent to the server as a string and read again in the callbacks to
     * tell a first page from an appended one.
     */
    int curturnPage = 0;
    private String liveId;
    /**
     * True from the start of getData until the latest request answers, so load-more gestures made
     * meanwhile do nothing.
     */
    private boolean isLoadding = false;
    /**
     * Incremented by each getData; a reply whose captured number no longer matches is stale and is
     * dropped before it touches any state.
     */
    private int requestSeq = 0;

    private LiveShopSmallCardAdapter adapter;

    /**
     * Needs the three view fields bound first; liveId stays null when the fragment has no
     * arguments.
     */
    protected void creatView() {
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
        setTitleBar(commonTitleBar, "讲解商品", true);

        mSmartRefreshLayout.setDragRate(0.7f);
        // The 5000 ms passed to finishRefresh and finishLoadMore only delays the finish as a
        // fallback; refreshFinish ends it as soon as the reply arrives.
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            curturnPage = 0;
            getData();
            refreshlayout.finishRefresh(5000);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The gesture is closed at once and curturnPage is left unchanged, so the page being
            // loaded is not skipped.
            if (isLoadding) {
                refreshlayout.finishLoadMore();
                return;
            }
            curturnPage += 1;
            getData();
            refreshlayout.finishLoadMore(5000);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // adapterListener is set where it is declared, so it is already non-null here.
        adapter = new LiveShopSmallCardAdapter(adapterListener);
        mRecyclerView.setAdapter(adapter);
    }

    public void setTitleBar(EaseCommonTitleBar commonTitleBar, String title, boolean isShowBack) {
        commonTitleBar.setTitle(title);
        commonTitleBar.setTitleColor(R.color.color_333333);
        if (isShowBack) {
            commonTitleBar.setLeftImageVisable(View.VISIBLE);
        } else {
            commonTitleBar.setLeftImageVisable(View.GONE);
        }
        // The back arrow always ends the fragment, even when isShowBack hid it.
        commonTitleBar.setLeftLayoutClickListener((view) -> {
            finishFragment();
        });
    }

    public void getData() {
        // Only one request runs at a time. A later-page call made while one is in flight is
        // dropped; a page 0 call replaces the request in flight.
        if (isLoadding && curturnPage != 0) return;
        isLoadding = true;
        final int seq = ++requestSeq;

        showProgress();
        GetShopSmallCardListRequest getLiveRequest = new GetShopSmallCardListRequest();
        getLiveRequest.setLiveSceneId(liveId);
        // The member id comes from the cached login, so this call needs a logged-in user.
        getLiveRequest.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        getLiveRequest.setCurrentPage(String.valueOf(curturnPage));

        InterfaceManager manager = new InterfaceManager();
        manager.getShopSmallCardList(getLiveRequest, new ResultResponseListener<List<GetShopSmallCardItemResponse>>() {
            @Override
            public void success(List<GetShopSmallCardItemResponse> data, String total, String message, String code) {
                // Checked before isLoadding is reset, so a stale reply cannot end the loading
                // state of the newer request.
                if (seq != requestSeq) return;
                isLoadding = false;
                // A null adapter means findView never ran, and a null mSmartRefreshLayout that the
                // view is gone, so the reply is ignored and no views are touched.
                if (adapter == null || mSmartRefreshLayout == null) return;
                closeProgress();
                // On page 0 the adapter is emptied and gets an EmptyData placeholder if no items
                // came back; later pages only append the items they receive.
                List<Object> list = new ArrayList();
                if (curturnPage == 0) {
                    //数据处理
                    adapter.clear();
                    if (data == null || data.size() == 0) {
                        list.add(new EmptyData());
                    }
                }
                if (data != null && data.size() > 0) {
                    list.addAll(data);
                }
                adapter.addAll(list);

                int size = data == null ? 0 : data.size();
                if (total != null && !"null".equals(total) && Integer.valueOf(total) > 0 && Integer.valueOf(total) > size) {
                    refreshFinish(true);
                } else if ((total == null || "null".equals(total)) && size < 10) {
                    //无total(走非分页逻辑的)，且不一页已够多时，无下一页
                    refreshFinish(true);
                } else {
                    refreshFinish(false);
                }

            }

            @Override
            public void fialed(String message, String code, boolean isShowMsg) {
                if (seq != requestSeq) return;
                isLoadding = false;
                if (adapter == null || mSmartRefreshLayout == null) return;
                // A failed first page shows the placeholder only when nothing is listed yet, so
                // rows already shown stay visible after a failed refresh.
                if (curturnPage == 0 && adapter.getList().size() == 0) {
                    //数据处理
                    adapter.clear();
                    List<Object> list = new ArrayList();
                    list.add(new EmptyData());
                    adapter.addAll(list);
                }
                // A failure always switches off load-more, whichever page was being fetched.
                refreshFinish(true);
                closeProgress();
            }
        });
    }

    /**
     * The last tapped row and its adapter position, written by onUseClick and read by updateUse.
     */
    private GetShopSmallCardItemResponse updateItem;
    private int updatPosition;

    private LiveShopSmallCardAdapterListener adapterListener = new LiveShopSmallCardAdapterListener() {

        @Override
        public void onUseClick(GetShopSmallCardItemResponse item, int position) {
            updateItem = item;
            updatPosition = position;
            updateUse();
        }
    };

    /**
     * The requested flag is the opposite of the row's current one: "1" asks for "0", and any other
     * value, null included, asks for "1".
     */
    public void updateUse() {
        showProgress();
        LiveIsShowSmallCardRequest getLiveRequest = new LiveIsShowSmallCardRequest();
        getLiveRequest.setLiveSceneId(liveId);
        getLiveRequest.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        getLiveRequest.setId(updateItem.getLiveSceneProductId());

        if ("1".equals(updateItem.getIsSmallCard())) {
            getLiveRequest.setIsSmallCard("0");
        } else {
            getLiveRequest.setIsSmallCard("1");
        }

        // Local copies let the reply update the row that was tapped, even if another tap
        // overwrites updateItem before it arrives.
        final GetShopSmallCardItemResponse item = updateItem;
        final int position = updatPosition;
        InterfaceManager manager = new InterfaceManager();
        manager.isShowShopSmallCard(getLiveRequest, new ResultResponseListener<String>() {
            @Override
            public void success(String data, String message, String code, String extra) {
                // The local copy of the flag is flipped the same way as the request, and the row
                // is redrawn only after the server succeeds; a failure leaves the row unchanged.
                if ("1".equals(item.getIsSmallCard())) {
                    item.setIsSmallCard("0");
                    ToastUtil.showToast("取消呈现");
                } else {
                    item.setIsSmallCard("1");
                    ToastUtil.showToast("呈现成功");
                }
                adapter.update(position, item);
                closeProgress();

            }

            @Override
            public void fialed(String message, String code, boolean isShowMsg) {
                closeProgress();

            }
        });
    }

    /**
     * Ends whichever gesture is still running; showNoMore also stops further load-more until the
     * state is reset.
     */
    public void refreshFinish(boolean showNoMore) {
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }

        if (showNoMore) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
