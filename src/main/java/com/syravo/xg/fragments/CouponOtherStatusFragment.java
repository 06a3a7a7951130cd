/*
 * Shows the logged-in member's coupons for one status as a paged recycler with pull-to-refresh and
 * load-more. The status comes from the couponStatus argument and goes both to CouponAdapter and to
 * every CouponNewRequest. CURRENTPAGE, isEmptyPage, pageSize and totalPage are shared by the
 * refresh, load-more and response callbacks. A response on page 0 replaces the rows, while later
 * pages append them. An EmptyPage row stands in when the first page is empty or fails.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_coupon_other_state)
public class CouponOtherStatusFragment extends BaseFragment {


    public static final String COUPONSTATUS_CANUSE = "1";
    public static final String COUPONSTATUS_USRED = "2";
    public static final String COUPONSTATUS_TIMEOUT = "3";

    @ViewById
    AutoLoadMoreRecyclerView mAutoLoadRecycler;

    /**
     * Zero-based page index sent with each request. It is stepped back when a later page fails, so
     * the next load-more asks for the same page again.
     */
    private int CURRENTPAGE = 0;
    /**
     * Set when page 0 came back empty or failed; while set, load-more does nothing until a refresh
     * or refreshCurData clears it.
     */
    private boolean isEmptyPage = false;
    /**
     * Holds the number of items in the latest successful response, which is compared against
     * pageSize.
     */
    private int totalPage = 0;
    /**
     * Holds the latest countPage parsed as an int; a response with fewer items than this marks the
     * list as fully loaded.
     */
    private int pageSize = 0;
    private CouponAdapter adapter;
    private String couponStatus;

    /**
     * Given to the adapter so it can reload through refreshCurData.
     */
    PageExtraListener pageExtraListener = this::refreshCurData;

    AdapterClickListener adapterClickListener = new AdapterClickListener<CouponResponst>() {

        @Override
        public void setOnItemClickListener(int postion, CouponResponst couponResponst) {

            // The fallback link type is written onto the item itself, so later clicks see it too.
            // The host must be a BaseActivity, and a non-numeric link type makes Integer.valueOf
            // throw.
            if(TextUtils.isEmpty(couponResponst.getLinkType())){
                couponResponst.setLinkType("28");
            }

            new IntentMethod().intentResourceBannerMethod((BaseActivity) getContext(), Integer.valueOf(couponResponst.getLinkType()), couponResponst.getLinkValue());
        }

        @Override
        public void setOnViewClickListener(CouponResponst couponResponst) {

        }
    };


    @AfterViews
    protected void afterView() {
        initGroupView();
        initEvent();
        getCouponList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads page 0 only when the fragment becomes visible after its view and adapter exist
        // and adapter.size() reports zero; otherwise the shown rows are kept.
        if(isVisibleToUser){
            if(getView()!=null){
                if(adapter!=null){
                    if(adapter.size()==0){
                        adapter.clear();
                        CURRENTPAGE=0;
                        initData();
                    }
                }
            }
        }
    }

    private void initData(){
        getCouponList();
    }

    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // A refresh restarts from page 0 and clears isEmptyPage, so load-more works again
                // after an empty or failed first page.
                CURRENTPAGE = 0;
                isEmptyPage=false;
                getCouponList();

                // If the parent is a CouponParentFragment, its title is refreshed as well.
                BaseFragment couponParentFragment = (BaseFragment) getParentFragment();

                if(couponParentFragment instanceof CouponParentFragment){
                    ((CouponParentFragment)couponParentFragment).refreshTitle(true);
                }

            }

            @Override
            public void onLoadMoreBegin() {
                // Example: if the last response had 7 items with countPage 10, then 7 < 10 and the
                // list is marked fully loaded. With 10 items, the page index goes up and the next
                // page is fetched.
                if(isEmptyPage){return;}
                if (totalPage < pageSize) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    CURRENTPAGE++;
                    getCouponList();
                }
            }

            @Override
            public void setScrollY(float y) {

            }
        });
    }


    private void initGroupView() {
        // The arguments must contain couponStatus, which is set on the adapter and reused by every
        // getCouponList call.
        Bundle bundle = getArguments();
        couponStatus =bundle.getString("couponStatus");
        adapter = new CouponAdapter(adapterClickListener, pageExtraListener, getActivity(), "1001");
        adapter.setCouponStatus(couponStatus);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
    }


    /**
     * CURRENTPAGE is not reset, so this reloads the page last requested, and its rows are appended
     * unless that page is 0.
     */
    public void refreshCurData()
    {

        isEmptyPage = false;
        getCouponList();
    }


    /**
     * Each call shows progress and sends the member id, couponStatus and CURRENTPAGE as a string.
     * The request is registered through addSubscription.
     */
    private void getCouponList() {

        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponNewRequest request = new CouponNewRequest(memberId, "0", couponStatus, String.valueOf(CURRENTPAGE));

        InterfaceManager interfaceManager = new InterfaceManager();

        addSubscription(interfaceManager.getMemberCouponList20180809(request, new ResultResponseListener<CouponListResponse>() {

            @Override
            public void success(CouponListResponse couponListResponse, String countPage, String one, String two) {
                hideProgress();

                // The response can arrive after the view is destroyed. The subclass nulls
                // mAutoLoadRecycler in onDestroyView, so this check skips updating a dead view
                // once the progress is hidden.
                if (mAutoLoadRecycler == null) {
                    return;
                }

                List<Object> temp = new ArrayList<>();

                // Page 0 replaces the current rows; later pages are appended to them.
                if (CURRENTPAGE == 0) {
                    adapter.clear();
                }
                mAutoLoadRecycler.refreshCompleted();
                temp.addAll(couponListResponse.getDataList());

                // countPage must parse as an int, or Integer.valueOf throws here.
                pageSize = Integer.valueOf(countPage);
                totalPage = couponListResponse.getDataList().size();

                // Only an empty first page gets the EmptyPage row and a hidden footer. An empty
                // later page adds nothing, and when countPage is above zero, 0 < pageSize marks
                // the list as fully loaded.
                if (0 == CURRENTPAGE && couponListResponse.getDataList().size() == 0) {
                    isEmptyPage = true;
                    temp.add(new EmptyPage());
                    mAutoLoadRecycler.setHideFootView(true);
                }else {
                    mAutoLoadRecycler.setHideFootView(false);
                }
                adapter.addAll(temp);

                if (totalPage < pageSize) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    mAutoLoadRecycler.setLoadAll(false);
                }

            }

            @Override
            public void fialed(String code, String message, boolean isNetworkEerror) {

                hideProgress();

                if (mAutoLoadRecycler == null) {
                    return;
                }

                // A failed first page replaces the rows with the error EmptyPage row and blocks
                // load-more through isEmptyPage. A failed later page keeps its rows and steps
                // CURRENTPAGE back, for example from 3 to 2, so the next load-more retries page 3.
                if (CURRENTPAGE == 0) {
                    List<Object> temp = new ArrayList<>();
                    isEmptyPage = true;
                    temp.add(EmptyPage.getEroorInstance());
                    adapter.clear();
                    adapter.addAll(temp);
                }

                mAutoLoadRecycler.refreshCompleted();

                if (CURRENTPAGE > 0) {
                    CURRENTPAGE--;
                }

            }
        }));
    }


}
