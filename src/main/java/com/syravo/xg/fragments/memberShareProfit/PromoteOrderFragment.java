/*
 * Shows a paged list of sub-member promotion orders of one type, chosen by the reqType argument,
 * with pull-to-refresh and load-more. initView installs a fresh adapter and refresh listener, then
 * either loads the first page at once or waits for initFirstData. Every load goes through getList
 * into getSubMemberHistoryOrderList. The page counter, the server page size and the size of the
 * last page are shared between the refresh listener and the request callbacks, which use them to
 * decide when all pages are loaded. The first time the list turns out empty, an empty-state view
 * is inflated from a ViewStub.
 */
package com.syravo.xg.fragments.memberShareProfit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.adapters.PromoteOrderAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetSubMemberHistoryOrderListRequest;
import com.syravo.xg.network.models.responses.GetSubMemberHistoryOrderListItemResponse;
import com.syravo.xg.network.models.responses.GetSubMemberHistoryOrderListResponse;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;

public class PromoteOrderFragment extends BaseFragment {


    /**
     * Bound by the subclass's view lookup and set back to null when the view is destroyed; the
     * request callbacks check for null before touching it.
     */
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    ViewStub stubEmpty;

    private PromoteOrderAdapter adapter;
    /**
     * Zero-based page index sent with each request; load-more advances it and a failed request for
     * that page rolls it back.
     */
    private int CURTURPAGE = 0;
    /**
     * Page size reported by the server on each success; it is 10 until the first response arrives.
     */
    private int pageSize = 10;
    /**
     * Holds the number of items in the most recent page, which is compared with pageSize to tell
     * whether another page exists.
     */
    private int totalPage = 0;
    private View emptyView;
    /**
     * Taken from the arguments. When true the first page loads in initView; otherwise it waits for
     * initFirstData, unless an earlier view of this fragment already loaded.
     */
    private boolean isLoadData = false;

    /**
     * Cleared once the first page is requested, so a view recreated later loads at once in
     * initView and initFirstData no longer loads.
     */
    private boolean isFirst = true;//标记是否第一次加载

    private String reqType;

    /**
     * Runs each time the view is bound, so getArguments() must be non-null here. defaultView
     * installs a new empty adapter and resets paging, so a recreated view always starts again at
     * page 0.
     */
    void initView() {
        Bundle arguments = getArguments();
        reqType = arguments.getString("reqType");
        isLoadData = arguments.getBoolean("isLoadData", false);
        defaultView();
        initEvent();
        if (isLoadData || !isFirst) {
            initData();
            isFirst = false;
        }
    }

    /**
     * 尚未加载过时加载第一页数据
     */
    public void initFirstData() {
        // The progress indicator is hidden even when nothing is loaded, so a repeated call only
        // clears it.
        hideProgress();
        if (isFirst) {
            initData();
            isFirst = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void defaultView() {
        adapter = new PromoteOrderAdapter(adapterClickListener);
        CURTURPAGE = 0;
        totalPage = 0;
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
    }

    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Success always appends, so clearing here is what makes a refresh replace the
                // list.
                adapter.clear();
                CURTURPAGE = 0;
                getList();
            }

            @Override
            public void onLoadMoreBegin() {
                // A last page shorter than the page size means no further page: with pageSize 10,
                // a page of 7 items sets load-all, while a full page of 10 moves to the next
                // index.
                if (totalPage < Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    CURTURPAGE = CURTURPAGE + 1;
                    getList();
                }
            }

            @Override
            public void setScrollY(float scrollY) {

            }
        });
    }

    public void initData() {
        getList();
    }

    public void getList() {
        getSubMemberHistoryOrderList();
    }

    /**
     * 查询下级会员分享订单信息列表
     */
    public void getSubMemberHistoryOrderList() {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetSubMemberHistoryOrderListRequest requset = new GetSubMemberHistoryOrderListRequest();
        requset.setMemberId(memberId);
        // Captured so that the failure callback rolls back only the page this request asked for.
        final int requestPage = CURTURPAGE;
        requset.setCurrentPage(CURTURPAGE + "");
        requset.setType(reqType);
        InterfaceManager imp = new InterfaceManager();
        addSubscription(imp.getSubMemberHistoryOrderList(requset, new ResultResponseListener<GetSubMemberHistoryOrderListResponse>() {
            @Override
            public void success(GetSubMemberHistoryOrderListResponse data, String pageSizeNum, String message, String code) {
                hideProgress();
                if (mAutoLoadRecycler == null) {
                    return;
                }
                mAutoLoadRecycler.refreshCompleted();
                adapter.addAll(data.getDataList());

                // pageSizeNum must be a decimal integer string, or Integer.valueOf throws.
                pageSize = Integer.valueOf(pageSizeNum);
                totalPage = data.getDataList().size();

                // The empty state looks at the whole adapter, not this page, so an empty later
                // page keeps the loaded items visible.
                if (adapter.size() == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
                /*====== 不足一页时显示已到底 ======*/
                if (totalPage < Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                }
            }

            @Override
            public void fialed(String msg, String code, boolean isOk) {
                hideProgress();
                // Rolls back only if no refresh or later load changed the counter in the meantime,
                // and never below page 0. For example, a failed request for page 2 sets the
                // counter back to 1, so the next load-more asks for page 2 again.
                if (requestPage > 0 && CURTURPAGE == requestPage) {
                    CURTURPAGE = requestPage - 1;
                }
                if (mAutoLoadRecycler == null) {
                    return;
                }
                if (adapter != null && adapter.size() == 0) {
                    showEmptyView();
                }
                mAutoLoadRecycler.refreshCompleted();
            }
        }));
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        // Inflating a ViewStub replaces it in the hierarchy, so this happens once per view; later
        // calls only make the kept emptyView visible again.
        if (stubEmpty == null) {
            return;
        }
        emptyView = stubEmpty.inflate();

        ImageView ivErrorTips = emptyView.findViewById(R.id.imageView50);
        TextView tv = emptyView.findViewById(R.id.textView191);
        ivErrorTips.setImageResource(R.drawable.icon_empty_order);
        // The message matches the order type; a reqType outside 0 to 4 leaves the layout's own
        // text.
        if ("0".equals(reqType)) {
            tv.setText("您当前还没有推广订单");
        } else if ("1".equals(reqType)) {
            tv.setText("您当前还没有已付款推广订单");
        } else if ("2".equals(reqType)) {
            tv.setText("您当前还没有已收货推广订单");
        } else if ("3".equals(reqType)) {
            tv.setText("您当前还没有已结算推广订单");
        } else if ("4".equals(reqType)) {
            tv.setText("您当前还没有已失效推广订单");
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forgets the inflated view so the next view inflates its own stub instead of reusing a
        // detached one.
        emptyView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 列表的点击事件
    AdapterClickListener adapterClickListener = new AdapterClickListener<GetSubMemberHistoryOrderListItemResponse>() {

        // Both handlers are empty, so tapping an order does nothing.
        @Override
        public void setOnItemClickListener(int position, GetSubMemberHistoryOrderListItemResponse o) {

        }

        @Override
        public void setOnViewClickListener(GetSubMemberHistoryOrderListItemResponse o) {

        }
    };
}
