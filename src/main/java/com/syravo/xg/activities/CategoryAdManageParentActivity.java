/*
 * Shows a category page whose layout depends on the "category_manager_type" intent extra: a header
 * of ad banners and decoration modules, then a paged product list below it. afterView reads the
 * extras, builds the adapter, starts a one-second tick and requests the header. Both the success
 * and the failure handlers of that request then call refreshListData, which appends product pages
 * one at a time. The shared state is topObjectList, objectList and CURTURPAGE, the index of the
 * next page to request. The same type value also picks the page and column ids reported for screen
 * tracking, and each ad's exposure record is kept so that a later click can be tracked against it.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.CategoryManagerAdapter;
import com.syravo.xg.interfaces.DailyClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateAreaListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.EmptyLinePage;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetGoodEveryDayProductList;
import com.syravo.xg.network.models.requests.GetProductCategoryAdManageRequest;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListResponse;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_homepage_category_manager_parent)
public class CategoryAdManageParentActivity extends BaseActivity implements ScreenTracker {

    @ViewById(R.id.nav_bar)
    NavBar2 mNavbar;

    @ViewById(R.id.prlv_refresh)
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    @ViewById(R.id.viewstub_gotop)
    ViewStub viewstub_gotop;

    ViewStub emptyViewStub;
    private View emptyView;
    private View viewGotoTop;//回到顶部
    private CategoryManagerAdapter perlityGoodsAdapter;
    /**
     * Category id sent with both the header and the product-list requests; read from the
     * "category_manager_sourceProductTypeId" extra.
     */
    private  String sourceProductTypeId;
    private String categoryAdType;
    public static final String CATEGORYADMANAGE_TYPE_TREND_ADVANCE = "4";//时尚界 进阶
    public static final String CATEGORYADMANAGE_TYPE_TREND_MENS_WEAR = "5";//时尚界 男装
    public static final String CATEGORYADMANAGE_TYPE_TREND_SPORT = "7";//时尚界 运动
    public static final String CATEGORYADMANAGE_TYPE_TREND_BEAUTY_MAKEUP = "8";//时尚界 美妆
    public static final String CATEGORYADMANAGE_TYPE_TREND_FOOD_STORE = "9";//时尚界 美食馆
    /**
     * Exposure records for the current ad list, in ad order; filled after each header load and
     * passed to trackPageViewDetailClick when an ad is clicked.
     */
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();//广播流量

    /**
     * Coupon status icons decoded once in initView, handed to the adapter on each header load, and
     * recycled in onDestroy.
     */
    private Bitmap bitmapAlreadyReceived;//已领取图标
    private Bitmap bitmapNoStock;//无库存图标

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    /**
     * 页面ID（浏览打点使用）
     */
    @Override
    public String getPageType() {
        // Reads the extra on every call rather than using the categoryAdType field, so it works
        // even before afterView has run; for example, type "7" gives page id "85", and any
        // unlisted type gives null.
        String categoryAdType = getIntent().getStringExtra("category_manager_type");
        if (CATEGORYADMANAGE_TYPE_TREND_ADVANCE.equals(categoryAdType)) {
            //时尚界进阶
            return "83";
        } else if (CATEGORYADMANAGE_TYPE_TREND_MENS_WEAR.equals(categoryAdType)) {
            //时尚界 男装
            return "84";
        } else if (CATEGORYADMANAGE_TYPE_TREND_SPORT.equals(categoryAdType)) {
            //时尚界 运动
            return "85";
        } else if (CATEGORYADMANAGE_TYPE_TREND_BEAUTY_MAKEUP.equals(categoryAdType)) {
            //时尚界 美妆
            return "86";
        } else if (CATEGORYADMANAGE_TYPE_TREND_FOOD_STORE.equals(categoryAdType)) {
            //时尚界 美食馆
            return "87";
        }
        return null;
    }

    @Override
    public String getMchtId() {
        return null;
    }


    /**
     * 页面固定模块区域id（打点上传使用）
     */
    @Override
    public String getColumnType() {
        // Same mapping scheme as getPageType but gives the column id; for example, type "7" gives
        // "22".
        String categoryAdType = getIntent().getStringExtra("category_manager_type");
        if (CATEGORYADMANAGE_TYPE_TREND_ADVANCE.equals(categoryAdType)) {
            //时尚界进阶
            return "20";
        } else if (CATEGORYADMANAGE_TYPE_TREND_MENS_WEAR.equals(categoryAdType)) {
            //时尚界 男装
            return "21";
        } else if (CATEGORYADMANAGE_TYPE_TREND_SPORT.equals(categoryAdType)) {
            //时尚界 运动
            return "22";
        } else if (CATEGORYADMANAGE_TYPE_TREND_BEAUTY_MAKEUP.equals(categoryAdType)) {
            //时尚界 美妆
            return "23";
        } else if (CATEGORYADMANAGE_TYPE_TREND_FOOD_STORE.equals(categoryAdType)) {
            //时尚界 美食馆
            return "24";
        }

        return null;
    }

    /**
     * 设备ID
     */
    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    /**
     * 用户ID
     */
    @Override
    public String getMemberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getValueId() {
        return null;
    }

    @AfterViews
    void afterView() {
        // Only setStatusBarColor is guarded by the LOLLIPOP check; StatusBarUtil.setStatusBar runs
        // on every version above KITKAT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Transparent status bar
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Transparent status bar color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                StatusBarUtil.setStatusBar(getActivity(), false, false);
        }

        StatusBarUtil.setStatusTextColor(true, this, true);
        // Both extras must be stored before initData, because the header request is built from
        // them.
        categoryAdType = getIntent().getStringExtra("category_manager_type");
        sourceProductTypeId = getIntent().getStringExtra("category_manager_sourceProductTypeId");
        // initView must run before initData, since the request handlers write into
        // perlityGoodsAdapter.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // The decoded bitmaps are kept as fields so the adapter can reuse them for every coupon
        // row instead of decoding per row.
        bitmapAlreadyReceived = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_already_receive);
        bitmapNoStock = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_no_stock);
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        perlityGoodsAdapter = new CategoryManagerAdapter(dailyClickListener);
        mAutoLoadRecycler.setAdapter(perlityGoodsAdapter);
        // mHandle is set by its field initializer, so it is already non-null here; this starts the
        // self-rescheduling mRunnable that advances the adapter's clock once per second.
        if (mHandle != null)
            mHandle.postDelayed(mRunnable, 1000);
    }

    private void initData() {
        getProductCategoryAdManage();
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Resetting the page to 0 makes the header handler clear the adapter and
                // objectList, and makes the product handler request the first page again.
                CURTURPAGE = 0;
            if (mAutoLoadRecycler != null)
                mAutoLoadRecycler.setLoadAll(false);

              getProductCategoryAdManage();
            }
            @Override
            public void onLoadMoreBegin() {
                // objectList is cleared so it holds only the rows of the page about to load, which
                // the success handler then passes to perlityGoodsAdapter.addAll.
                objectList.clear();
                getGoodEveryDayProductList();
            }

            @Override
            public void setScrollY(float contentViewTop) {
                // The go-to-top button appears once the content has scrolled at least one full
                // screen height and hides again below that.
                if (contentViewTop >= Tool.getScreenHeight(getActivity())) {
                    showGoTop();
                } else {
                    hideGoTop();
                }
            }
        });
    }

    /**
     * 刷新广告后根据广告数据刷新list
     */
    private void refreshListData() {
        // Called only after the header request finishes, so product rows are added after the
        // header rows.
        getGoodEveryDayProductList();
    }

    /**
     * 获取分类广告位及装修数据
     */
    private void getProductCategoryAdManage() {
        // The success path does not close this progress; the chained product request does, and it
        // shows progress again itself when CURTURPAGE is 0.
        showProgress() ;
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetProductCategoryAdManageRequest request = new GetProductCategoryAdManageRequest(sourceProductTypeId, categoryAdType, memberId);
        addSubscription(new InterfaceManager().getProductCategoryAdManage(request, new ResultResponseListener<GetProductCategoryAdManageResponse>() {
            @Override
            public void success(GetProductCategoryAdManageResponse data, String status, String errorMessage, String extraData) {
                // The header rows are rebuilt from scratch on every response, so rows from an
                // earlier load do not pile up.
                topObjectList.clear();
                if (data != null) {
                    // Every caller of this method runs with CURTURPAGE at 0, so a header load
                    // always starts from an empty adapter and an empty objectList.
                    if (CURTURPAGE == 0) {//刷新
                        perlityGoodsAdapter.clear();
                        objectList.clear();
                    }
                    //广告流
                    if(data.getAdList() != null && data.getAdList().size() > 0)
                        topObjectList.add(data);
                    //装修数据
                    if (data.getDecorateInfoMap() != null) {
                        // Modules are flattened in area order; for example, areas with 3 and 1
                        // modules add 4 rows after the ad row.
                        List<DecorateAreaListModel> decorateAreaList = data.getDecorateInfoMap().getDecorateAreaList();
                        for (DecorateAreaListModel decorateAreaListModel : decorateAreaList) {
                            List<DecorateModuleListModel> decorateModuleList = decorateAreaListModel.getDecorateModuleList();
                            for (DecorateModuleListModel decorateModuleListModel : decorateModuleList)
                                topObjectList.add(decorateModuleListModel);
                        }
                    }

                }
                //优惠券状态图标
                if (bitmapAlreadyReceived != null) {
                    perlityGoodsAdapter.setBitmapAlreadyReceived(bitmapAlreadyReceived);
                }
                if (bitmapNoStock != null) {
                    perlityGoodsAdapter.setBitmapNoStock(bitmapNoStock);
                }
                //设置当前时间
                perlityGoodsAdapter.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
                // Header rows enter the adapter before refreshListData appends products, which
                // keeps the header above the list.
                perlityGoodsAdapter.addAll(topObjectList);

                refreshListData();
                //广告商品流量分布统计上传

                PageViewBean pv = StatisticalDataAPI.sharedInstance().getPVforPvKey(getActivity().hashCode());
                List<AdBrandListModel> adList = data != null ? data.getAdList() : null;
                if (pv != null && adList != null) {
                    adPageViewDetailBeans.clear();
                    for (int i = 0; i < adList.size(); i++) {//保存流量
                        AdBrandListModel adBrandListModel = adList.get(i);
                        // Each ad's list index becomes its position string; for example, 3 ads are
                        // recorded as "0", "1" and "2".
                        PageViewDetailBean pvd = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), pv.getPv_id(), "4",
                                adBrandListModel.getId(), String.valueOf(i), UserSpreManager.getInstance().getDeviceId(), adBrandListModel);
                        StatisticalDataAPI.sharedInstance().trackPVDetail(pvd);
                        adPageViewDetailBeans.add(pvd);
                    }
                }

            }

            @Override
            public void fialed(String error, String errorMessage, boolean connection) {
                topObjectList.clear();
                if (CURTURPAGE == 0) {//刷新
                    perlityGoodsAdapter.clear();
                    objectList.clear();
                }
                closeProgress() ;
                refreshListData();
            }
        }));
    }


    /**
     * Zero-based index of the next product page; 0 means a refresh. It is incremented after every
     * successful product response, including empty ones.
     */
    private int CURTURPAGE = 0;
    /**
     * Header rows (the ad response and the decoration modules) for the current load.
     */
    private List<Object> topObjectList = new ArrayList<>();//广告数据等
    /**
     * Product rows waiting to be handed to the adapter; on the first page it accumulates the
     * separator, the products or an empty placeholder.
     */
    private List<Object> objectList = new ArrayList<>();//全部列表数据
     private void getGoodEveryDayProductList() {
        // Only the first page shows the full progress; a load-more uses the list footer instead.
        if (CURTURPAGE == 0)//刷新
           showProgress() ;
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetGoodEveryDayProductList request = new GetGoodEveryDayProductList(sourceProductTypeId, String.valueOf(CURTURPAGE), memberId,categoryAdType);
        addSubscription(new InterfaceManager().getGoodEveryDayProductList(request, new ResultResponseListener<GetGoodEveryDayProductListResponse>() {
            @Override
            public void success(GetGoodEveryDayProductListResponse data, String status, String errorMessage, String extraData) {
                closeProgress();
                mNavbar.setMiddleTitle(data.getTitle());//设置标题
                if (mAutoLoadRecycler != null)
                    mAutoLoadRecycler.refreshCompleted();
                List<GetGoodEveryDayProductListDataBean> dataList = data.getDataList();
                //上拉加载更多
                if (dataList != null && dataList.size() > 0) {
                    // The EmptyLinePage separator goes in once, before the first page's products,
                    // dividing them from the header.
                    if (CURTURPAGE == 0) {//刷新添加隔断布局
                        objectList.add(new EmptyLinePage());
                    }
                    objectList.addAll(dataList);
                }

                // The empty placeholder is shown only when page 0 has neither products nor header
                // rows; the footer is then hidden.
                if (CURTURPAGE == 0 && objectList.size() == 0 && topObjectList.size() == 0) {//没数据
                    objectList.add(EmptyPage.getEmptyInstance());
                    mAutoLoadRecycler.showFootView(false);
                } else {//有数据
                    mAutoLoadRecycler.showFootView(true);
                }

                perlityGoodsAdapter.addAll(objectList);
                // Exactly 10 items means another page may exist; for example, a page of 7 items or
                // a null list marks everything loaded and stops further load-more calls.
                if (dataList != null && dataList.size() == 10 && mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(false);
                } else {
                    mAutoLoadRecycler.setLoadAll(true);
                }
                // The page advances even when a page returns no items; in that case
                // setLoadAll(true) above has already stopped more loads.
                CURTURPAGE++;
            }

            @Override
            public void fialed(String error, String errorMessage, boolean connection) {
                closeProgress();
                // Loading is marked complete on failure, so load-more stops until a refresh calls
                // setLoadAll(false).
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                    mAutoLoadRecycler.setLoadAll(true);
                }
                // The error placeholder is shown only when nothing else is on screen; otherwise
                // the rows already shown are kept.
                if (CURTURPAGE == 0 && objectList.size() == 0 && topObjectList.size() == 0) {
                    objectList.add(EmptyPage.getEroorInstance());
                    perlityGoodsAdapter.addAll(objectList);
                    mAutoLoadRecycler.showFootView(false);
                }
            }
        }));
    }


    /**
     * 显示 回到顶部
     */
    private void showGoTop() {
        // The ViewStub is inflated on the first call only and the inflated view is kept; later
        // calls just toggle its visibility.
        if (this.viewGotoTop != null) {
            this.viewGotoTop.setVisibility(View.VISIBLE);
        } else {
            this.viewGotoTop = this.viewstub_gotop.inflate();
            this.viewGotoTop.findViewById(R.id.gototop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAutoLoadRecycler.scrollTop();
                }
            });
        }
    }

    /**
     * 隐藏 回到顶部
     */
    private void hideGoTop() {
        if (this.viewGotoTop != null) {
            viewGotoTop.setVisibility(View.GONE);
        }
    }

    /**
     * 广告商品点击
     */
    DailyClickListener dailyClickListener = new DailyClickListener() {
        /**
         * 商品点击
         */
        public void onProductClick(GetGoodEveryDayProductListDataBean bean) {
            // Opens product detail with the product id as "propValId" and an empty
            // "activityAreaId".
            Intent intent = new Intent(CategoryAdManageParentActivity.this, ProductDetailActivity_.class);
            intent.putExtra("propValId", String.valueOf(bean.getProductId()));
            intent.putExtra("activityAreaId", "");
            startActivity(intent);
        }

        @Override
        public void onDianZanClick(GetGoodEveryDayProductListDataBean dataBean, final int position) {

        }

        @Override
        public void onSelectAreaClickListener(ModuleMapListModel mapListModel) {

            String linkType = mapListModel.getLinkType();
            String linkValue = mapListModel.getLinkValue();
            String linkUrl = mapListModel.getLinkUrl();

            // A module with no link type does nothing; otherwise the link type is parsed as an
            // integer and routed together with the value and URL.
            if (TextUtils.isEmpty(linkType))
                return;

            new IntentMethod().intentResourceStateDecorationMethod(getActivity(), Integer.valueOf(linkType), linkValue, linkUrl, mapListModel);
        }

        @Override
        public void onAdsPicClickListener(AdBrandListModel adBrandListModel) {
            // Navigation happens only when a link type is present, but the click is tracked for
            // every ad click.
            if (!TextUtils.isEmpty(adBrandListModel.getLinkType()))
                new IntentMethod().intentResourceBannerMethod(getActivity(), Integer.valueOf(adBrandListModel.getLinkType()), adBrandListModel.getLinkValue());
            //广播流量打点
            StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, adBrandListModel);

        }

        public void onGoodsProductClick(GoodsProductModel bean) {
            Intent intent = new Intent(CategoryAdManageParentActivity.this, ProductDetailActivity_.class);
            intent.putExtra("propValId", String.valueOf(bean.getProductId()));
            startActivity(intent);
        }

        public void onGoodsProducVipClick(GetGoodEveryDayProductListDataBean dataBean) {
            // A logged-in member whose type is not "4" goes to the VIP page; anyone else is sent
            // to login with "resultLogin" set to true.
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String type = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (!TextUtils.isEmpty(memberId) && !"4".equals(type)) {
                Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
        }

        @Override
        public void refreshCurData() {
            CURTURPAGE = 0;
            objectList.clear();
            if (mAutoLoadRecycler != null)
                mAutoLoadRecycler.setLoadAll(false);
          getProductCategoryAdManage();
        }
    };


    Handler mHandle = new Handler();

    /**
     * Runs once per second and reschedules itself for as long as the handler is alive; onDestroy
     * removes it.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (perlityGoodsAdapter != null)
                perlityGoodsAdapter.setCurturnTimePlu();
            if (mHandle != null)
                mHandle.postDelayed(mRunnable, 1000);
        }
    };


    @Override
    protected void onDestroy() {
        // The bitmaps are recycled, and the handler's messages are removed so the tick stops
        // rescheduling, before the base class tears down.
        recycleBitmap();
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Each field is nulled after recycling so that a second call skips it; exceptions are
     * swallowed.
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
        } catch (Exception ex) {

        }
    }
}
