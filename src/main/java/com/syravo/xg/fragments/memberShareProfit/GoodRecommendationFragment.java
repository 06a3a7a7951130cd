/*
 * Shows a recommendation list whose top rows come from a banner-ad request and a decoration-module
 * request, followed by pages of daily products. Loading is a chain: getAdInfos rebuilds
 * topObjectList, then getProductCategoryAdManage appends modules, fills the adapter and reports ad
 * views, then refreshListData fetches product pages only for type 3. The fields topObjectList,
 * objectList, CURTURPAGE and isLoadFirst are shared across these callbacks. isLoadFirst makes the
 * first automatic load happen once, either from afterView when the parent asks for it or later
 * from setUserVisibleHint. Pull-to-refresh and the adapter's refresh callback reset paging and
 * restart the whole chain.
 */
package com.syravo.xg.fragments.memberShareProfit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.GoodRecommendationAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.DailyClickListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateAreaListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetGoodEveryDayProductList;
import com.syravo.xg.network.models.requests.GetProductCategoryAdManageRequest;
import com.syravo.xg.network.models.responses.AdInfosResponse;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListResponse;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐Fragment
 */
public class GoodRecommendationFragment extends BaseFragment {




    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    ViewStub emptyViewStub;
    ViewStub viewstub_gotop;

    //商品类型
    private int dailyType;
    //滑动分页参数
    private int CURTURPAGE = 0;

    //获取商品的参数key
    public static final String DAILY_FRAGMENT_TYPE_ID = "sourceProductTypeId";
    //是否在初始化后直接加载数据的参数key
    public static final String DAILY_FRAGMENT_LOADFROMPARENT = "loadFromParent";
    //top商品列表
    private List<Object> topObjectList = new ArrayList<>();
    //每日商品列表
    private List<Object> objectList = new ArrayList<>();
    //空页面
    private View emptyView;

    private Bitmap bitmapAlreadyReceived;
    private Bitmap bitmapNoStock;
    private String sourceProductTypeId;
    private boolean isLoadFirst = true;



    /**
     * 列表适配器
     */
    GoodRecommendationAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent, so a missing type behaves like any non-3 type
        // and no product pages are fetched.
        dailyType = bundle.getInt("daily_type");
        sourceProductTypeId = bundle.getString(DAILY_FRAGMENT_TYPE_ID);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy first load for tabs: it fires only once the view exists, a type id is set, nothing
        // has been loaded yet and no earlier automatic load ran.
        if (isVisibleToUser && getView() != null && !TextUtils.isEmpty(sourceProductTypeId) && objectList.size() == 0 && topObjectList.size() == 0 && isLoadFirst){
            isLoadFirst = false;
            getAdInfos();
        }
    }

    protected void afterView() {
        initView();
        initEvent();
        Bundle bundle = getArguments();
        boolean isLoadFromParent = bundle.getBoolean(DAILY_FRAGMENT_LOADFROMPARENT);
        // When the parent did not set loadFromParent, the first load waits for setUserVisibleHint;
        // clearing isLoadFirst here stops that path from loading a second time.
        if (isLoadFirst && isLoadFromParent){
            isLoadFirst = false;
            getAdInfos();
        }
    }

    /**
     * 根据tabDaily,刷新不同Tab当中的数据
     */
    private void refreshListData() {
        // Only type 3 has a product list; every other type ends the load here by closing progress
        // and finishing the refresh animation.
        if (dailyType ==3) {
            getGoodEveryDayProductList();
        } else {
            closeProgress();
            if (mAutoLoadRecycler != null) {
                mAutoLoadRecycler.refreshCompleted();
            }
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        //添加滑动下拉效果
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {

            @Override
            public void setScrollY(float y) {

            }

            /**
             * 下拉加载
             */
            @Override
            public void onRefreshBegin() {
                // A pull restarts from page 0 and re-enables load-more, then reloads the top rows
                // before any products.
                CURTURPAGE = 0;
                objectList.clear();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(false);
                }
                getAdInfos();
            }

            /**
             * 滑动加载
             */
            @Override
            public void onLoadMoreBegin() {
                // objectList holds only the page being fetched, because the success callback
                // appends objectList to the adapter and would otherwise add earlier pages twice.
                objectList.clear();
                refreshListData();
            }
        });
    }

    protected void initView() {
        // Both icons are decoded once here, handed to the adapter after the module request, and
        // recycled in onDestroy.
        bitmapAlreadyReceived = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_already_receive);
        bitmapNoStock = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_no_stock);
        adapter = new GoodRecommendationAdapter(dailyType,new DailyClickListener() {

            @Override
            public void onGoodsProducVipClick(GetGoodEveryDayProductListDataBean bean) {
            }

            @Override
            public void onSelectAreaClickListener(ModuleMapListModel moduleMapListModel) {
                String linkType = moduleMapListModel.getLinkType();
                String linkValue = moduleMapListModel.getLinkValue();
                String jumpUrl = moduleMapListModel.getLinkUrl();
                // An empty link type means the module has no target, so the tap is ignored.
                if (TextUtils.isEmpty(linkType)) {
                    return;
                }
                IntentMethod intentMethod = new IntentMethod();

                // linkType is parsed with Integer.valueOf, so it must hold a decimal number.
                intentMethod.intentResourceStateDecorationMethod((BaseActivity) getActivity(), Integer.valueOf(linkType), linkValue, jumpUrl, moduleMapListModel);
            }

            @Override
            public void onAdsPicClickListener(AdBrandListModel bundlePictureResponse) {
                IntentMethod intentMethod = new IntentMethod();
                intentMethod.intentResourceBannerMethod((BaseActivity) getActivity(), Integer.valueOf(bundlePictureResponse.getLinkType()), bundlePictureResponse.getLinkValue());
                // The click is tracked against adPageViewDetailBeans, the list filled when ad
                // views were last reported in getProductCategoryAdManage.
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, bundlePictureResponse);

            }

            @Override
            public void onProductClick(GetGoodEveryDayProductListDataBean bean) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                // The numeric product id is sent as a string under propValId, with an empty
                // activity area id.
                intent.putExtra("propValId", String.valueOf(bean.getProductId()));
                intent.putExtra("activityAreaId", "");
                getActivity().startActivity(intent);
            }

            @Override
            public void onDianZanClick(GetGoodEveryDayProductListDataBean bean, int position) {
            }

            @Override
            public void onGoodsProductClick(GoodsProductModel bean) {
            }

            @Override
            public void refreshCurData() {
                // Same reset as pull-to-refresh: page 0, cleared products, load-more re-enabled,
                // then the full chain from the ad request.
                CURTURPAGE = 0;
                objectList.clear();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(false);
                }
                getAdInfos();
            }
        });
        ((SimpleItemAnimator) mAutoLoadRecycler.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        mAutoLoadRecycler.getRecycleView().getItemAnimator().setChangeDuration(0);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);

        // Nested scrolling is turned off, and the item animator is then removed entirely.
        mAutoLoadRecycler.getRecycleView().setNestedScrollingEnabled(false);
        mAutoLoadRecycler.getRecycleView().setItemAnimator(null);
    }

    @Override
    public boolean onBackPressed() {
        // finishFragment runs before the base class decides the back-press result.
        finishFragment();
        return super.onBackPressed();
    }


    /**
     * 获取广告的展现数据
     */
    private void getAdInfos() {
        showProgress();
        // Both string arguments are fixed values passed through to the ad request.
        UserManager.getAdInfos("34", "1", new ResponseResultExtendListener<AdInfosResponse>() {
            @Override
            public void success(AdInfosResponse data, String message, String flag, String submitFrom) {
                // topObjectList is rebuilt here, so the module step that follows appends
                // after the banner entry.
                topObjectList.clear();
                List<AdBrandListModel> adBrandListModels = new ArrayList<AdBrandListModel>();
                // Each banner response is copied field by field into an AdBrandListModel, with
                // linkType turned into a string.
                for (BundlePictureResponse bundlePictureResponse : data.getData()) {
                    AdBrandListModel adBrandListModel = new AdBrandListModel();
                    adBrandListModel.setId(bundlePictureResponse.getId());
                    adBrandListModel.setLinkType(String.valueOf(bundlePictureResponse.getLinkType()));
                    adBrandListModel.setLinkValue(bundlePictureResponse.getLinkValue());
                    adBrandListModel.setLinkUrl(bundlePictureResponse.getLinkUrl());
                    adBrandListModel.setPic(bundlePictureResponse.getPic());
                    adBrandListModel.setLinkId(bundlePictureResponse.getLinkId());
                    adBrandListModel.setActivityAreaName(bundlePictureResponse.getActivityAreaName());
                    adBrandListModel.setActivityAreaType(bundlePictureResponse.getActivityAreaType());
                    adBrandListModel.setAreaUrl(bundlePictureResponse.getAreaUrl());
                    adBrandListModels.add(adBrandListModel);
                }
                // All banners go in as one entry, a single list, so they take one top row; with no
                // banners, no row is added.
                if (adBrandListModels.size()>0){
                    topObjectList.add(adBrandListModels);
                }
                getProductCategoryAdManage();
            }

            @Override
            public void fialed(String message, String flag) {
                // A failed ad request still continues to the module request, just with no banner
                // row.
                topObjectList.clear();
                getProductCategoryAdManage();

            }
        });
    }
    /**
     * 获取专区页面广告
     */
    private void getProductCategoryAdManage() {
        // The member id comes from the cached login response and is sent with the type id and
        // daily type.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        final GetProductCategoryAdManageRequest request = new GetProductCategoryAdManageRequest(sourceProductTypeId, String.valueOf(dailyType), memberId);
        addSubscription(new InterfaceManager().getProductCategoryAdManage(request, new ResultResponseListener<GetProductCategoryAdManageResponse>() {
            @Override
            public void success(GetProductCategoryAdManageResponse data, String message, String flag, String submitFrom) {
                if (data != null) {
                    if (data.getDecorateInfoMap() != null) {
                        List<DecorateAreaListModel> decorateInfoModels = data.getDecorateInfoMap().getDecorateAreaList();
                        // Modules from every area are flattened in order into topObjectList, after
                        // the banner entry if there is one.
                        for (DecorateAreaListModel model : decorateInfoModels){
                            List<DecorateModuleListModel> decorateModuleListModels = model.getDecorateModuleList();
                            for (DecorateModuleListModel model1 : decorateModuleListModels){
                                topObjectList.add(model1);

                            }
                        }
                    }
                }

                if (bitmapAlreadyReceived != null) {
                    adapter.setBitmapAlreadyReceived(bitmapAlreadyReceived);
                }
                if (bitmapNoStock != null) {
                    adapter.setBitmapNoStock(bitmapNoStock);
                }

                // The adapter receives the current monotonic time since boot as its reference
                // time, so wall-clock changes do not affect it.
                adapter.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
                // The adapter is cleared and refilled with only the top rows; product rows are
                // added later by getGoodEveryDayProductList.
                adapter.clear();
                adapter.addAll(topObjectList);


                //上报广告数据
                if (activityPV == null) {
                    // The page-view record is looked up by the host activity's hashCode and cached
                    // in activityPV for later reports.
                    activityPV = StatisticalDataAPI.sharedInstance().getPVforPvKey(getActivity().hashCode());
                }
                List<AdBrandListModel> adList = data != null ? data.getAdList() : null;
                if (activityPV != null && adList != null) {
                    // The detail beans are rebuilt for each response so clicks match the latest ad
                    // list; each ad's position is its index as a string, e.g. "0", "1".
                    adPageViewDetailBeans.clear();
                    for (int i = 0; i < adList.size(); i++) {
                        AdBrandListModel adBrandListModel = adList.get(i);
                        PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), activityPV.getPv_id(), StatisticalConstants.DTL_ITEM_TYPE_AD, adBrandListModel.getId(), i + "", UserSpreManager.getInstance().getDeviceId(), adBrandListModel);
                        StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                        adPageViewDetailBeans.add(pageViewDetailBean);
                    }
                }
                // Continues the chain to the product list, or ends loading for non-3 types.
                refreshListData();
            }
            @Override
            public void fialed(String s, String s1, boolean b) {
                // A failed module request still moves on, leaving the adapter with its earlier
                // contents.
                closeProgress();
                refreshListData();
            }
        }));
    }

    /**
     * 每日商品列表
     */
    private void getGoodEveryDayProductList() {
        // The spinner is shown only for the first page; later pages rely on the list's load-more
        // indicator.
        if (CURTURPAGE == 0) {
            showProgress();
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // CURTURPAGE is sent as the page number, starting at "0".
        GetGoodEveryDayProductList request = new GetGoodEveryDayProductList(sourceProductTypeId, String.valueOf(CURTURPAGE), memberId, String.valueOf(dailyType));
        addSubscription(new InterfaceManager().getGoodEveryDayProductList(request, new ResultResponseListener<GetGoodEveryDayProductListResponse>() {
            @Override
            public void success(GetGoodEveryDayProductListResponse data, String message, String flag, String submitFrom) {
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                }
                //每页正常返回10条,则,可以进行上拉加载更多.
                List<GetGoodEveryDayProductListDataBean> categoryDetailBeans = data.getDataList();
                if (categoryDetailBeans != null && categoryDetailBeans.size() > 0) {
                    objectList.addAll(categoryDetailBeans);
                }

                if (CURTURPAGE == 0) {
                    // On page 0, adapter rows after the top entries are removed so earlier
                    // products are not kept; with a banner plus 2 modules, removeFrom(3) keeps
                    // rows 0 to 2.
                    adapter.removeFrom(topObjectList.size());
                }
                adapter.addAll(objectList);
                //设置是否加载完全
                if (categoryDetailBeans != null && categoryDetailBeans.size() == 10 && mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(false);
                } else if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(true);
                }
                if (CURTURPAGE == 0) {
                    // The empty page appears only on the first page when there are neither
                    // products nor top rows.
                    if (objectList.size() == 0 && topObjectList.size() == 0) {
                        //加载没点,显示空页面
                        showEmptyPage();
                    }
                }

                // The page advances only on success, so after a failure the same page number is
                // requested again on the next load.
                CURTURPAGE++;
            }
            @Override
            public void fialed(String s, String s1, boolean b) {
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                    // A failure also marks the list fully loaded, which stops further load-more
                    // attempts until a refresh resets it.
                    mAutoLoadRecycler.setLoadAll(true);
                }
                if (CURTURPAGE == 0) {
                    if (objectList.size() == 0 && topObjectList.size() == 0) {
                        //加载没点,显示空页面
                        showEmptyPage();
                    }
                }
            }
        }));
    }

    /**
     * 显示空白页面
     */
    private void showEmptyPage() {
        // The list is disabled and hidden before the empty view is shown.
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setEnabled(false);
            mAutoLoadRecycler.setVisibility(View.GONE);
        }
        // The stub is inflated only on the first call, which also makes it visible; later calls
        // only change the kept view's visibility.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = emptyViewStub.inflate();
        }

    }

    /**
     * 隐藏空白页面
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
     * Shared between ad-view reporting in getProductCategoryAdManage and click tracking in
     * onAdsPicClickListener.
     */
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();
    private PageViewBean activityPV;


    @Override
    public void onDestroy() {
        // The icon bitmaps are recycled before the base class is destroyed.
        recycleBitmap();
        super.onDestroy();
    }

    /**
     * 页面可见时通知适配器更新倒计时
     */
    public void setCurturnTimePlu() {
        // The countdown update is forwarded only while the fragment is the visible tab and its
        // adapter exists.
        if (adapter != null && getUserVisibleHint()){
            adapter.setCurturnTimePlu();
        }
    }

    /**
     * 回收bitmap
     */
    public void recycleBitmap() {
        // Each bitmap is recycled and then set to null, so a second call does nothing.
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
