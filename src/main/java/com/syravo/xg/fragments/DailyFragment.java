/*
 * Shows one scrolling list in which a header block of ads and decoration modules sits above either
 * product rows or shop rows, chosen by the "daily_type" argument. Loading always starts with
 * getProductCategoryAdManage, which rebuilds the header and then, on success or failure, calls
 * refreshListData to fetch page CURTURPAGE of products (type 1) or shops (type 2). On page 0 the
 * rows after the header are replaced; later pages are appended. CURTURPAGE, topObjectList and
 * objectList are shared by the refresh, load-more, like and empty-page paths, and isLoadFirst lets
 * only the first of afterView or setUserVisibleHint start the first load. The two bitmaps decoded
 * in initView are passed to the adapter and recycled in onDestroy.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.DailyAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.DailyClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateAreaListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetGoodEveryDayProductList;
import com.syravo.xg.network.models.requests.GetGoodEveryDayShopList;
import com.syravo.xg.network.models.requests.GetProductCategoryAdManageRequest;
import com.syravo.xg.network.models.requests.UpdateSourceNicheSupportQuantity;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListResponse;
import com.syravo.xg.network.models.responses.GetGoodEveryDayShopListDataBean;
import com.syravo.xg.network.models.responses.GetGoodEveryDayShopListResponse;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyFragment extends BaseFragment {

    /**
     * Pull-to-refresh list wrapper: its listener drives refresh and load-more, setLoadAll(true)
     * stops further load-more, and refreshCompleted ends the refresh state after each request.
     */
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    ViewStub viewstub_gotop;
    ViewStub emptyViewStub;
    DailyAdapter adapter;

    private View viewGotoTop;
    private View emptyView;

    /**
     * Decoded once in initView, handed to the adapter on each header load, and recycled and nulled
     * in onDestroy.
     */
    private Bitmap bitmapAlreadyReceived;
    private Bitmap bitmapNoStock;

    private TextView txtGoshopping;

    /**
     * Any other value makes refreshListData do nothing, so the header callback has to close the
     * progress itself.
     */
    private int dailyType;  //类型（1每日一品 2每日一店）
    private String sourceProductTypeId;

    /**
     * Rebuilt on each header load with one bean per ad, then passed back to the statistics API
     * when an ad is clicked, so click tracking matches the page view that was recorded.
     */
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();

    public static final String DAILY_FRAGMENT_TYPE_ID = "sourceProductTypeId";
    public static final String DAILY_FRAGMENT_LOADFROMPARENT = "loadFromParent";

    /**
     * Zero-based page index sent with list requests. Refresh sets it to 0, and each successful
     * list response raises it by one; after the first page succeeds it is 1, so the next load-more
     * requests page "1".
     */
    private int CURTURPAGE = 0;

    /**
     * Header items: the whole ad list as a single element, then each decoration module. The
     * adapter holds these at positions 0 to size-1, and the rows follow.
     */
    private List<Object> topObjectList = new ArrayList<>();
    /**
     * Rows from the most recent list response. Because load-more clears it first,
     * adapter.addAll(objectList) appends only the new page.
     */
    private List<Object> objectList = new ArrayList<>();

    /**
     * Shared by afterView and setUserVisibleHint, so the header request starts at most once from
     * either path.
     */
    private boolean isLoadFirst = true;

    /**
     * The arguments bundle must be set; a missing "daily_type" reads as 0, and a missing type id
     * reads as null, which blocks the visibility-triggered load.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundl = getArguments();
        dailyType = bundl.getInt("daily_type");
        sourceProductTypeId = bundl.getString(DAILY_FRAGMENT_TYPE_ID);
    }

    /**
     * Starts the first load only when the view exists, the type id is non-empty, nothing is loaded
     * yet and isLoadFirst is still set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            if (!TextUtils.isEmpty(sourceProductTypeId)
                    && objectList.size() == 0
                    && topObjectList.size() == 0) {
                if (isLoadFirst) {
                    isLoadFirst = false;
                    getProductCategoryAdManage();
                }
            }
        }
    }

    /**
     * The view must be set up before any request, because the callbacks use the adapter;
     * loadFromParent lets the parent ask for an immediate load without waiting for the visibility
     * hint.
     */
    protected void afterView() {
        initView();
        initEvent();
        boolean loadFromParent = getArguments().getBoolean(DAILY_FRAGMENT_LOADFROMPARENT);
        if (isLoadFirst && loadFromParent) {
            isLoadFirst = false;
            getProductCategoryAdManage();
        }
    }

    private void refreshListData() {
        if (dailyType == 1) {
            getGoodEveryDayProductList();

        } else if (dailyType == 2) {
            getGoodEveryDayShopList();
        }
    }

    /**
     * Pull-to-refresh reloads the header only if none is loaded yet, since the header request
     * chains into the list request; otherwise only the list is refetched.
     */
    private void initEvent() {

        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                CURTURPAGE = 0;
                if (null != mAutoLoadRecycler) {
                    mAutoLoadRecycler.setLoadAll(false);
                }
                if (topObjectList.size() == 0) {
                    getProductCategoryAdManage();
                } else {
                    refreshListData();
                }
            }

            @Override
            public void onLoadMoreBegin() {
                // Without this clear, the previous rows would be appended again after the new
                // page, because the success callback adds all of objectList to the adapter.
                objectList.clear();
                refreshListData();
            }

            @Override
            public void setScrollY(float dLastY) {

            }
        });

    }

    protected void initView() {

        bitmapAlreadyReceived = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_already_receive);
        bitmapNoStock = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_no_stock);

        adapter = new DailyAdapter(dailyType, new DailyClickListener() {
            @Override
            public void onProductClick(GetGoodEveryDayProductListDataBean goodsProductModel) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", String.valueOf(goodsProductModel.getProductId()));
                intent.putExtra("activityAreaId", "");
                getActivity().startActivity(intent);
            }

            @Override
            public void onDianZanClick(GetGoodEveryDayProductListDataBean getGoodEveryDayProductListDataBean, int position) {

                // Liking needs a member id; without one, the login screen opens with resultLogin
                // set and nothing is sent.
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                if (!TextUtils.isEmpty(memberId)) {
                    updateSourceNicheSupportQuantity(getGoodEveryDayProductListDataBean, memberId, position);
                } else {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                }

            }

            @Override
            public void onGoodsProductClick(GoodsProductModel goodsProductModel) {

            }

            @Override
            public void onGoodsProducVipClick(GetGoodEveryDayProductListDataBean getGoodEveryDayProductListDataBean) {

            }

            @Override
            public void onAdsPicClickListener(AdBrandListModel
                                                      adBrandListModel) {
                // The link type is parsed with Integer.valueOf, so it must be numeric. The click
                // is tracked even when no navigation happens.
                if (!TextUtils.isEmpty(adBrandListModel.getLinkType())) {
                    new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), Integer.valueOf(adBrandListModel.getLinkType()), adBrandListModel.getLinkValue());
                }

                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, adBrandListModel);
            }

            @Override
            public void onSelectAreaClickListener(ModuleMapListModel bean) {

                String linkType = bean.getLinkType();
                String linkValue = bean.getLinkValue();
                String linkUrl = bean.getLinkUrl();
                // An empty link type returns before navigation.
                if (TextUtils.isEmpty(linkType)) {
                    return;
                }

                new IntentMethod().intentResourceStateDecorationMethod((BaseActivity) getActivity(), Integer.valueOf(linkType), linkValue, linkUrl, bean);

            }

            @Override
            public void refreshCurData() {
                CURTURPAGE = 0;
                objectList.clear();
                if (null != mAutoLoadRecycler) {
                    mAutoLoadRecycler.setLoadAll(false);
                }
                if (topObjectList.size() == 0) {
                    getProductCategoryAdManage();
                } else {
                    refreshListData();
                }
            }
        });

        ((SimpleItemAnimator) mAutoLoadRecycler.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        mAutoLoadRecycler.getRecycleView().getItemAnimator().setChangeDuration(0);

        // Sets a vertical linear layout, and the adapter is attached straight after.
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.getRecycleView().setNestedScrollingEnabled(false);
        mAutoLoadRecycler.getRecycleView().setItemAnimator(null);

    }


    @Override
    public boolean onBackPressed() {
        // Closes this fragment before delegating the back handling.
        finishFragment();
        return super.onBackPressed();
    }


    /**
     * 获取分类广告管理
     */
    private void getProductCategoryAdManage() {
        // The progress is closed either by the list request that follows or, for types other than
        // 1 and 2, further down in this callback.
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetProductCategoryAdManageRequest getProductCategoryAdManageRequest = new GetProductCategoryAdManageRequest(sourceProductTypeId, String.valueOf(dailyType), memberId);
        addSubscription(new InterfaceManager().getProductCategoryAdManage(getProductCategoryAdManageRequest, new ResultResponseListener<GetProductCategoryAdManageResponse>() {
            @Override
            public void success(GetProductCategoryAdManageResponse getProductCategoryAdManageResponse, String flag, String rspDesc, String traceId) {
                // Cleared on every success so header items never pile up. On page 0 the adapter is
                // emptied as well, dropping both the old header and the old rows before the new
                // header is added.
                topObjectList.clear();
                if (getProductCategoryAdManageResponse != null) {
                    if (CURTURPAGE == 0) {
                        topObjectList.clear();
                        adapter.clear();
                    }

                    // The whole ad list becomes one item, added only when it has at least one ad.
                    if (getProductCategoryAdManageResponse.getAdList() != null && getProductCategoryAdManageResponse.getAdList().size() > 0) {
                        topObjectList.add(getProductCategoryAdManageResponse.getAdList());
                    }

                    if (getProductCategoryAdManageResponse.getDecorateInfoMap() != null) {
                        List<DecorateAreaListModel> decorateAreaList = getProductCategoryAdManageResponse.getDecorateInfoMap().getDecorateAreaList();
                        // Each module of each area becomes its own header item, in response order.
                        for (DecorateAreaListModel decorateAreaListModel : decorateAreaList) {
                            List<DecorateModuleListModel> decorateModuleList = decorateAreaListModel.getDecorateModuleList();
                            for (DecorateModuleListModel decorateModuleListModel : decorateModuleList) {
                                topObjectList.add(decorateModuleListModel);
                            }

                        }
                    }


                    // Null checks skip bitmaps that recycleBitmap has already released.
                    if (bitmapAlreadyReceived != null) {
                        adapter.setBitmapAlreadyReceived(bitmapAlreadyReceived);
                    }
                    if (bitmapNoStock != null) {
                        adapter.setBitmapNoStock(bitmapNoStock);
                    }

                    // Gives the adapter a monotonic clock reading taken as the header is added;
                    // setCurturnTimePlu later advances the adapter from there.
                    adapter.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
                    adapter.addAll(topObjectList);

                    // The page view is looked up by the activity's hashCode. Detail beans are
                    // recorded only when both it and the ad list exist, and each bean gets the
                    // ad's index as its position string, for example "0" and "1" for two ads.
                    PageViewBean pvInfo = StatisticalDataAPI.sharedInstance().getPVforPvKey(getActivity().hashCode());
                    List<AdBrandListModel> adList = getProductCategoryAdManageResponse.getAdList();
                    if (pvInfo != null && adList != null) {
                        adPageViewDetailBeans.clear();
                        for (int i = 0; i < adList.size(); i++) {
                            AdBrandListModel adBrandListModel = adList.get(i);
                            PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), pvInfo.getPv_id(), StatisticalConstants.DTL_ITEM_TYPE_AD, adBrandListModel.getId(), String.valueOf(i), UserSpreManager.getInstance().getDeviceId(), adBrandListModel);
                            StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                            adPageViewDetailBeans.add(pageViewDetailBean);
                        }
                    }

                }
                if (dailyType != 1 && dailyType != 2) {
                    closeProgress();
                    if (mAutoLoadRecycler != null) {
                        mAutoLoadRecycler.refreshCompleted();
                    }
                }
                // Runs even when the response is null, so the list still loads without a header.
                refreshListData();
            }

            @Override
            public void fialed(String failCode, String failMessage, boolean necessaryForFailed) {
                // On failure the header items stay as they were, and the list is still requested.
                closeProgress();
                refreshListData();
            }
        }));
    }


    /***每日一品***/
    private void getGoodEveryDayProductList() {

        // Only the first page shows the progress dialog; load-more pages skip it.
        if (CURTURPAGE == 0) {
            showProgress();
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetGoodEveryDayProductList getGoodEveryDayProductList = new GetGoodEveryDayProductList(sourceProductTypeId, String.valueOf(CURTURPAGE), memberId,String.valueOf(dailyType));
        addSubscription(new InterfaceManager().getGoodEveryDayProductList(getGoodEveryDayProductList, new ResultResponseListener<GetGoodEveryDayProductListResponse>() {
            @Override
            public void success(GetGoodEveryDayProductListResponse getGoodEveryDayProductListResponse, String flag, String rspDesc, String traceId) {
                closeProgress();

                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                }

                // Page 0 drops every adapter item after the header, using topObjectList.size() as
                // the cut point, so the header survives a list refresh.
                if (CURTURPAGE == 0) {
                    objectList.clear();
                    adapter.removeFrom(topObjectList.size());
                }

                List<GetGoodEveryDayProductListDataBean> dataList = getGoodEveryDayProductListResponse.getDataList();

                if (dataList != null && dataList.size() > 0) {
                    objectList.addAll(dataList);
                }
                adapter.addAll(objectList);

                // A full page of exactly 10 rows keeps load-more on; fewer rows or a null list
                // marks everything loaded. For example, 10 rows set false, and 7 rows set true.
                if (dataList != null && dataList.size() == 10 && null != mAutoLoadRecycler) {

                    mAutoLoadRecycler.setLoadAll(false);
                } else {
                    mAutoLoadRecycler.setLoadAll(true);
                }

                // The empty page appears only when the first page and the header are both empty;
                // passing false hides the retry text, since this case is not a failure.
                if (CURTURPAGE == 0 && objectList.size() == 0 && topObjectList.size() == 0) {
                    showEmptyPage(false);
                } else {
                    hideEmptyPage();
                }

                // Raised even when the page was empty.
                CURTURPAGE++;
            }

            @Override
            public void fialed(String failCode, String failMessage, boolean necessaryForFailed) {
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                    // Load-more is stopped after a failure, and CURTURPAGE is not raised, so a
                    // later refresh starts again from page 0.
                    mAutoLoadRecycler.setLoadAll(true);

                }
                // On a first-page failure with no header, the empty page is shown with its retry
                // text visible.
                if (CURTURPAGE == 0 && objectList.size() == 0 && topObjectList.size() == 0) {
                    showEmptyPage(true);
                }
            }
        }));
    }

    /***每日一店***/
    private void getGoodEveryDayShopList() {
        // Same flow as the product list; only the request type differs, and it is built without
        // the daily type.
        if (CURTURPAGE == 0) {
            showProgress();
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetGoodEveryDayShopList getGoodEveryDayShopList = new GetGoodEveryDayShopList(sourceProductTypeId, String.valueOf(CURTURPAGE), memberId);
        addSubscription(new InterfaceManager().getGoodEveryDayShopList(getGoodEveryDayShopList, new ResultResponseListener<GetGoodEveryDayShopListResponse>() {
            @Override
            public void success(GetGoodEveryDayShopListResponse getGoodEveryDayShopListResponse, String flag, String rspDesc, String traceId) {
                closeProgress();

                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                }

                if (CURTURPAGE == 0) {
                    objectList.clear();
                    adapter.removeFrom(topObjectList.size());
                }

                List<GetGoodEveryDayShopListDataBean> dataList = getGoodEveryDayShopListResponse.getDataList();

                if (dataList != null && dataList.size() > 0) {
                    objectList.addAll(dataList);
                }
                adapter.addAll(objectList);

                if (dataList != null && dataList.size() == 10 && null != mAutoLoadRecycler) {

                    mAutoLoadRecycler.setLoadAll(false);
                } else {
                    mAutoLoadRecycler.setLoadAll(true);
                }

                // Same empty-page rule as the product list: only page 0 with no rows and no
                // header.
                if (CURTURPAGE == 0 && objectList.size() == 0 && topObjectList.size() == 0) {
                    showEmptyPage(false);
                } else {
                    hideEmptyPage();
                }

                CURTURPAGE++;
            }

            @Override
            public void fialed(String failCode, String failMessage, boolean necessaryForFailed) {
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                    mAutoLoadRecycler.setLoadAll(true);
                }

                if (CURTURPAGE == 0 && objectList.size() == 0 && topObjectList.size() == 0) {
                    showEmptyPage(true);
                }

            }
        }));

    }


    /***提高热度**/
    private void updateSourceNicheSupportQuantity(GetGoodEveryDayProductListDataBean goodEveryDayProductListDataBean, String memberId, int position) {

        // On success the count is raised locally by one instead of refetching. The item is removed
        // and then added again at the same position so the adapter shows the new count; position
        // is the value the adapter passed with the click.
        showProgress();
        UpdateSourceNicheSupportQuantity update = new UpdateSourceNicheSupportQuantity(goodEveryDayProductListDataBean.getSourceNicheId(), memberId);
        addSubscription(new InterfaceManager().updateSourceNicheSupportQuantity(update, new ResultResponseListener<String>() {
            @Override
            public void success(String GetVerifyResponse, String flag, String rspDesc, String traceId) {
                closeProgress();
                int supportQuantity = goodEveryDayProductListDataBean.getSupportQuantity();
                goodEveryDayProductListDataBean.setSupportQuantity(supportQuantity + 1);

                adapter.remove(position);
                adapter.add(position, goodEveryDayProductListDataBean);

            }

            @Override
            public void fialed(String failCode, String failMessage, boolean necessaryForFailed) {
                // The server's failure message is shown, and the local count stays unchanged.
                ToastUtil.showToast(failMessage);
                closeProgress();
            }
        }));
    }

    /**
     * 显示空布局
     */
    private void showEmptyPage(boolean failure) {
        // The list is disabled and hidden while the empty view is shown.
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setEnabled(false);
            mAutoLoadRecycler.setVisibility(View.GONE);
        }
        // After the first call the view already exists, so only visibility changes. A ViewStub can
        // be inflated only once, which is why emptyView is kept.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            if (txtGoshopping != null) {
                if (failure){
                    txtGoshopping.setVisibility(View.VISIBLE);
                }else {
                    txtGoshopping.setVisibility(View.GONE);
                }
            }
            return;
        }
        // First call: inflate the stub and wire the retry text so that a click restarts the whole
        // load from the header request.
        emptyView = emptyViewStub.inflate();
        txtGoshopping = (TextView)emptyView.findViewById(R.id.txtGoshopping);
        if (txtGoshopping != null) {
            if (failure){
                txtGoshopping.setVisibility(View.VISIBLE);
            }else {
                txtGoshopping.setVisibility(View.GONE);
            }
        }
        txtGoshopping.setText("点击刷新");
        txtGoshopping.setOnClickListener(v -> getProductCategoryAdManage());
    }

    /**
     * Reverses showEmptyPage: the list is enabled and shown again, and the empty view is hidden if
     * it was ever inflated.
     */
    private void hideEmptyPage() {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setEnabled(true);
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示置顶
     */
    private void showGoTop() {
        // The stub is inflated on the first call only; its button scrolls the list back to the
        // top.
        if (viewGotoTop != null) {
            viewGotoTop.setVisibility(View.VISIBLE);
        } else {
            viewGotoTop = viewstub_gotop.inflate();
            viewGotoTop.findViewById(R.id.gototop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAutoLoadRecycler.scrollTop();

                }
            });
        }
    }

    /**
     * 隐藏置顶
     */
    private void hideGoTop() {
        // Does nothing if the go-to-top view was never inflated.
        if (viewGotoTop != null) {
            viewGotoTop.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        // The bitmaps are released before the base class finishes destruction.
        recycleBitmap();
        super.onDestroy();
    }

    /**
     * Forwards a time step to the adapter only while this fragment is visible to the user, so
     * hidden pages are skipped.
     */
    public void setCurturnTimePlu() {
        if (adapter != null) {
            if (getUserVisibleHint()) {
                adapter.setCurturnTimePlu();
            }
        }
    }


    /**
     * Each field is nulled after recycling, so repeated calls skip it, and exceptions are
     * swallowed so destruction goes on.
     */
    public void recycleBitmap() {
        try {
            if (bitmapAlreadyReceived != null) {
                bitmapAlreadyReceived.recycle();
                bitmapAlreadyReceived = null;
            }
            if (bitmapNoStock != null) {
                bitmapNoStock.recycle();
                bitmapNoStock = null;
            }
        } catch (Exception e) {
        }

    }
}
