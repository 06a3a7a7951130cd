/*
 * Shows one type of coupon, in the can-use status, as a paged list. It loads on pull-to-refresh,
 * on load-more, when the fragment becomes visible, or at once when the "loaddingData" argument is
 * true. Every load goes through getCouponList, which reads CURRENTPAGE; its callback clears or
 * appends to the adapter, records the page size and item count, and sets the footer and load-all
 * state. isEmptyPage is set when page 0 is empty or fails, and it blocks load-more until a refresh
 * clears it. A parent of type CouponParentFragment is told to refresh its title on refresh, and on
 * resume when items are shown.
 */
package com.syravo.xg.fragments;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.CouponAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.PageExtraListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.CouponNewRequest;
import com.syravo.xg.network.models.responses.CouponListResponse;
import com.syravo.xg.network.models.responses.CouponResponst;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;

import java.util.ArrayList;
import java.util.List;

//代金券等
public class CouponFragment extends BaseFragment {


    AutoLoadMoreRecyclerView mAutoLoadRecycler;

    private CouponAdapter adapter;

    /**
     * True while the list shows an EmptyPage placeholder rather than coupons.
     */
    private boolean isEmptyPage = false;
    private int CURRENTPAGE = 0;
    /**
     * Number of items in the last page received, not a count of pages.
     */
    private int totalPage = 0;
    private int pageSize = 0;
    private String couponType; // 优惠券类型

    protected void afterView() {
        initGroupView();
        initEvent();
        // Without this flag the first load waits for setUserVisibleHint.
        if (getArguments().getBoolean("loaddingData")) {
            CURRENTPAGE = 0;
            getCouponList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible fragment with at least one item updates the parent's title.
        if (getUserVisibleHint()) {
            if (adapter != null && adapter.size() > 0) {
                BaseFragment parentFragment = (BaseFragment) getParentFragment();
                if (parentFragment instanceof CouponParentFragment) {
                    ((CouponParentFragment) parentFragment).refreshTitle(true);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view exists, so a hint that arrives earlier starts no load;
        // an empty adapter here triggers a page-0 load.
        if (isVisibleToUser && getView() != null) {
            if (adapter != null && adapter.size() == 0) {
                adapter.clear();
                CURRENTPAGE = 0;
                initData();
            }
        }
    }

    private void initData() {
        getCouponList();
    }

    private void initEvent() {

        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {

            @Override
            public void onRefreshBegin() {
                CURRENTPAGE = 0;
                isEmptyPage = false;
                getCouponList();
                BaseFragment parentFragment = (BaseFragment) getParentFragment();
                if (parentFragment instanceof CouponParentFragment) {
                    ((CouponParentFragment) parentFragment).refreshTitle(true);
                }
            }

            @Override
            public void onLoadMoreBegin() {
                if (isEmptyPage) {
                    return;
                }
                // Same last-page rule as in the callback: for example, pageSize 20 with 12 items
                // received means there is no further page.
                if (totalPage < pageSize) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    CURRENTPAGE++;
                    getCouponList();
                }
            }

            @Override
            public void setScrollY(float scrollY) {

            }

        });

    }

    private void initGroupView() {
        couponType = getArguments().getString("couponType");
        // The adapter is fixed to the can-use coupon status, the same status sent with every
        // request.
        adapter = new CouponAdapter(adapterClickListener, pageExtraListener, getActivity(), "1001");
        adapter.setCouponStatus(CouponOtherStatusFragment.COUPONSTATUS_CANUSE);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
    }

    public void refhreshData() {
        CURRENTPAGE = 0;
        isEmptyPage = false;
        getCouponList();
    }

    /**
     * Reloads the current page without resetting CURRENTPAGE. On page 0 the callback clears the
     * adapter first; on later pages the reloaded items are appended. The adapter reaches this
     * method through pageExtraListener.
     */
    public void refreshCurData(){
        isEmptyPage = false;
        getCouponList();
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener<CouponResponst>() {

        @Override
        public void setOnViewClickListener(CouponResponst couponResponst) {
            // An empty link type is replaced with "28" on the coupon object itself before it is
            // parsed as an integer.
            if(TextUtils.isEmpty(couponResponst.getLinkType())){
                couponResponst.setLinkType("28");
            }
            new IntentMethod().intentResourceBannerMethod((BaseActivity)getContext(), Integer.valueOf(couponResponst.getLinkType()), couponResponst.getLinkValue());
        }

        @Override
        public void setOnItemClickListener(int type, CouponResponst couponResponst) {

        }
    };

    PageExtraListener pageExtraListener = this::refreshCurData;

    private void getCouponList() {
        // Reads the member id from the cached login response and sends it with the coupon type,
        // the status and the page number.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponNewRequest requests = new CouponNewRequest(memberId, couponType, CouponOtherStatusFragment.COUPONSTATUS_CANUSE, String.valueOf(CURRENTPAGE));
        showProgress();
        addSubscription(new InterfaceManager().getMemberCouponList20180809(requests, new ResultResponseListener<CouponListResponse>() {
            @Override
            public void success(CouponListResponse response, String pageSize, String page, String records) {
                hideProgress();
                if (mAutoLoadRecycler == null) {
                    return;
                }

                List newList = new ArrayList();
                // Page 0 replaces the list; later pages are appended.
                if (CURRENTPAGE == 0) {
                    adapter.clear();
                }

                mAutoLoadRecycler.refreshCompleted();
                newList.addAll(response.getDataList());
                // Kept as an int for the last-page comparison in onLoadMoreBegin.
                CouponFragment.this.pageSize = Integer.valueOf(pageSize);
                totalPage = response.getDataList().size();

                // An empty first page shows one EmptyPage item and hides the footer; an empty
                // later page only ends loading.
                if (CURRENTPAGE == 0 && response.getDataList().size() == 0) {
                    isEmptyPage = true;
                    newList.add(new EmptyPage());
                    mAutoLoadRecycler.setHideFootView(true);
                } else {
                    mAutoLoadRecycler.setHideFootView(false);
                }

                // For example, pageSize "20" with 20 items keeps load-more on, while 19 items
                // marks everything as loaded.
                if (totalPage < CouponFragment.this.pageSize) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    mAutoLoadRecycler.setLoadAll(false);
                }
                adapter.addAll(newList);
            }

            @Override
            public void fialed(String code, String message, boolean isNeedLogin) {
                hideProgress();
                if (mAutoLoadRecycler == null) {
                    return;
                }

                // A failure on page 0 replaces the list with the error placeholder; on later pages
                // the existing items stay.
                if (CURRENTPAGE == 0) {
                    isEmptyPage = true;
                    adapter.clear();
                    adapter.add(EmptyPage.getEroorInstance());
                }
                mAutoLoadRecycler.refreshCompleted();
                // Undoes the increment made in onLoadMoreBegin, so the next load-more asks for the
                // same page again.
                if (CURRENTPAGE > 0) {
                    CURRENTPAGE--;
                }
            }
        }));
    }
}
