/*
 * Shows a scrolling page made of a top section (an ad banner plus decoration modules) followed by
 * pages of daily shop items, loaded from two server calls made one after the other.
 * getProductCategoryAdManage fills the top section and then always calls getGoodEveryDayShopList,
 * which appends the product page for the current page index. The two lists, topObjectList and
 * objectList, plus the page counter CURTURPAGE, are shared by both callbacks, so the top request
 * must finish before the first product page is merged in. A one-second Handler tick drives the
 * adapter's time display, and onDestroy stops it and frees the decoded bitmaps.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.EntrepreneurshipOfCollegeStudentsAdapter;
import com.syravo.xg.interfaces.EntrepreneurshipOfCollegeStudentsClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateAreaListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetGoodEveryDayShopList;
import com.syravo.xg.network.models.requests.GetProductCategoryAdManageRequest;
import com.syravo.xg.network.models.requests.UpdateSourceNicheSupportQuantity;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;
import com.syravo.xg.network.models.responses.GetGoodEveryDayShopListDataBean;
import com.syravo.xg.network.models.responses.GetGoodEveryDayShopListResponse;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBarDaily;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a ScreenTracker, this page reports its member id, device id and the fixed page and column
 * codes to the statistics SDK; the methods returning null leave those fields unset.
 */
@EActivity(R.layout.activity_entrepreneurship_of_collegestudents)
public class EntrepreneurshipOfCollegeStudentsActivity extends BaseActivity implements ScreenTracker {

    @ViewById(R.id.mNavbar)
    NavBarDaily mNavbar;

    @ViewById(R.id.autoLoadRecycler)
    AutoLoadMoreRecyclerView mAutoLoadRecycler;

    @ViewById(R.id.emptyViewStub)
    ViewStub emptyViewStub;

    @ViewById(R.id.viewstub_gotop)
    ViewStub viewstub_gotop;

    EntrepreneurshipOfCollegeStudentsAdapter adapter;

    /**
     * Holds one tracking record per banner ad, in list order, so a later banner click can be
     * matched against the impressions already sent.
     */
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();

    private int bannerHeight = 275;

    /**
     * Zero-based page index sent to the shop-list request; it grows by one only after a successful
     * load, so a failed page is requested again with the same index next time.
     */
    private int CURTURPAGE = 0;

    /**
     * Rows of the top section, rebuilt from scratch on each ad-manage response; its size marks
     * where the product rows start in the adapter.
     */
    private List<Object> topObjectList = new ArrayList<>();

    /**
     * Product rows from the latest shop-list response only; it is cleared before each load so that
     * adapter.addAll appends just the new page.
     */
    private List<Object> objectList = new ArrayList<>();

    /**
     * Guards the first ad-manage request so it is issued once even though both initData and
     * afterView check for it.
     */
    private boolean isLoadFirst = true;

    /**
     * Decoded once in initView, handed to the adapter after each top-section load, and recycled in
     * onDestroy.
     */
    private Bitmap bitmapAlreadyReceived,bitmapNoStock;

    Handler mHandle = new Handler();
    /**
     * Ticks every second for the adapter's time display, measured from the elapsedRealtime base
     * set when the top section loads.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setCurturnTimePlu();
            if (mHandle != null) {
                // The task schedules itself again, so it runs until onDestroy removes the
                // callback.
                mHandle.postDelayed(mRunnable, 1000);
            }
        }
    };

    private View viewGotoTop;

    @Override
    public String getMemberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    @AfterViews
    protected void afterView() {
        // On versions above KitKat the layout draws under a transparent status bar, so the navbar
        // background fills the top of the screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(false, this,false);

        // Views and listeners must exist before initData starts a request whose callbacks touch
        // the adapter and the recycler.
        initView();
        initEvent();
        initData();
        // initData has already cleared the flag on first entry because both lists start empty, so
        // this branch does not issue a second request.
        if (isLoadFirst){
            isLoadFirst=false;
            getProductCategoryAdManage();
        }
    }

    private void initData(){
        if (objectList.size()==0&&topObjectList.size()==0){
            if (isLoadFirst){
                isLoadFirst=false;
                getProductCategoryAdManage();
            }
        }
    }

    private void refreshListData(){
        getGoodEveryDayShopList();
    }

    private void initEvent() {
        mNavbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Pull-to-refresh starts over at page 0 and reloads the top section, which then
                // chains into the product list.
                CURTURPAGE=0;
                objectList.clear();
                if (mAutoLoadRecycler!=null){
                    mAutoLoadRecycler.setLoadAll(false);
                }
                getProductCategoryAdManage();
            }

            @Override
            public void onLoadMoreBegin() {
               // Load-more skips the top section and requests only the next page at the current
               // CURTURPAGE.
               objectList.clear();
               refreshListData();
            }

            @Override
            public void setScrollY(float scrollY) {

            }
        });
    }

    protected void initView() {
        mNavbar.setBackgroundResource(R.drawable.ico_college_top_bg);
        mNavbar.setLeftImageView(R.drawable.back_icon);
        mNavbar.setMiddleImageView(R.drawable.ico_entrepreneurship_collegestudents_white);

        // Decoded here so the adapter can reuse one bitmap for every coupon row instead of
        // decoding one per row.
        bitmapAlreadyReceived= BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_already_receive);
        bitmapNoStock=BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_no_stock);
        adapter = new EntrepreneurshipOfCollegeStudentsAdapter(new EntrepreneurshipOfCollegeStudentsClickListener() {
            @Override
            public void onSelectAreaClickListener(ModuleMapListModel moduleMapListModel) {
                String linkType = moduleMapListModel.getLinkType();

                String linkValue = moduleMapListModel.getLinkValue();
                String linkUrl = moduleMapListModel.getLinkUrl();

                //点击事件

                if (TextUtils.isEmpty(linkType)) {
                    return;
                }
                // Reached only with a nonempty link type, which Integer.valueOf must be able to
                // parse as a number.
                IntentMethod intentMethod = new IntentMethod();
                intentMethod.intentResourceStateDecorationMethod(getActivity(), Integer.valueOf(linkType), linkValue, linkUrl, moduleMapListModel);
            }

            @Override
            public void onAdsPicClickListener(AdBrandListModel model) {
                IntentMethod intentMethod = new IntentMethod();
                if (!TextUtils.isEmpty(model.getLinkType())) {
                    intentMethod.intentResourceBannerMethod(getActivity(), Integer.valueOf(model.getLinkType()), model.getLinkValue());
                }
                // The click is tracked even when the ad has no link type and nothing is opened.
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, model);
            }

            @Override
            public void onDianZanClick(GetGoodEveryDayProductListDataBean getGoodEveryDayProductListDataBean, int position) {
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                // Liking needs a logged-in member; otherwise the login screen opens with
                // resultLogin set.
                if (!TextUtils.isEmpty(memberId)) {
                    updateSourceNicheSupportQuantity(getGoodEveryDayProductListDataBean, memberId, position);
                } else {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onProductClick(GetGoodEveryDayProductListDataBean bean) {
                Intent intent = new Intent(getActivity(),ProductDetailActivity_.class);
                intent.putExtra("propValId",String.valueOf(bean.getProductId()));
                // An empty activity area id is passed for daily products; the goods-product click
                // below sends no such extra at all.
                intent.putExtra("activityAreaId","");
                getActivity().startActivity(intent);
            }

            @Override
            public void onGoodsProductClick(GoodsProductModel bean) {
                Intent intent = new Intent(getActivity(),ProductDetailActivity_.class);
                intent.putExtra("propValId",String.valueOf(bean.getProductId()));
                getActivity().startActivity(intent);
            }

            @Override
            public void onGoodsProducVipClick(GetGoodEveryDayProductListDataBean bean) {
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                String type = UserSpreManager.getInstance().getLoginResponseCache().getType();
                // An empty member id or a type of "4" both send the user to login instead of the
                // VIP page.
                if (TextUtils.isEmpty(memberId) || "4".equals(type)) {

                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                    getActivity().startActivity(intent);
                }
            }
        });

        ((SimpleItemAnimator) mAutoLoadRecycler.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        mAutoLoadRecycler.getRecycleView().getItemAnimator().setChangeDuration(0);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.getRecycleView().setNestedScrollingEnabled(false);
        // With no item animator, replacing a row in place, as the like handler does, redraws it
        // without a change animation.
        mAutoLoadRecycler.getRecycleView().setItemAnimator(null);

        // Starts the one-second tick; the adapter receives its time base only later, in the
        // ad-manage success callback.
        if (mHandle != null) {
            mHandle.postDelayed(mRunnable, 1000);
        }
    }

    private void getProductCategoryAdManage() {
        // This dialog stays up through the chained shop-list request, whose callbacks close it;
        // page 0 does not open a second one.
        showProgress("正在加载...");
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Requests the top section with a fixed size of "10" for the current member.
        GetProductCategoryAdManageRequest request = new GetProductCategoryAdManageRequest(null, "10", memberId);
        addSubscription(new InterfaceManager().getProductCategoryAdManage(request, new ResultResponseListener<GetProductCategoryAdManageResponse>() {
            @Override
            public void success(GetProductCategoryAdManageResponse getProductCategoryAdManageResponse, String responseDesc, String httpStatus, String headers) {
                // Cleared before the null check, so an empty response still yields an empty top
                // section.
                topObjectList.clear();
                if (getProductCategoryAdManageResponse!=null){
                    // Only a fresh start wipes the adapter, so rows from both the old top section
                    // and old products are dropped before the new ones are added.
                    if (CURTURPAGE==0){
                        if (adapter != null) {
                            adapter.clear();
                        }
                    }
                    if (getProductCategoryAdManageResponse.getAdList()!=null&&getProductCategoryAdManageResponse.getAdList().size()>0){
                        // The whole response object becomes a single row, which the adapter draws
                        // as the banner.
                        topObjectList.add(getProductCategoryAdManageResponse);
                    }
                    if (getProductCategoryAdManageResponse.getDecorateInfoMap() !=null){
                        List<DecorateAreaListModel> decorateAreaList = getProductCategoryAdManageResponse.getDecorateInfoMap().getDecorateAreaList();
                        // Modules from every decoration area are flattened, in order, into
                        // individual rows after the banner row.
                        for (int i=0;i<decorateAreaList.size();i++){
                            List<DecorateModuleListModel> decorateModuleList = decorateAreaList.get(i).getDecorateModuleList();
                            for (int j=0;j<decorateModuleList.size();j++){
                                topObjectList.add(decorateModuleList.get(j));
                            }
                        }
                    }
                }
                // After onDestroy has recycled them the fields are null, so the adapter keeps
                // whatever it already had.
                if (bitmapAlreadyReceived!=null){
                    adapter.setBitmapAlreadyReceived(bitmapAlreadyReceived);
                }
                if (bitmapNoStock!=null){
                    adapter.setBitmapNoStock(bitmapNoStock);
                }
                // Gives the adapter an elapsedRealtime base that the one-second tick advances
                // from, so countdowns do not depend on the wall clock.
                adapter.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
                adapter.addAll(topObjectList);
                // Runs before the tracking code below, so the product load starts even if building
                // the tracking records fails.
                refreshListData();
                // The page-view record is looked up by this activity's hash code; without one, no
                // impressions are tracked.
                PageViewBean pv = StatisticalDataAPI.sharedInstance().getPVforPvKey(getActivity().hashCode());
                List<AdBrandListModel> adList = getProductCategoryAdManageResponse != null ? getProductCategoryAdManageResponse.getAdList() : null;
                if (pv != null && adList != null) {
                    adPageViewDetailBeans.clear();
                    for (int i = 0; i < adList.size(); i++) {
                        AdBrandListModel model = adList.get(i);
                        // Each ad gets a record tagged with its list index as its position, e.g.
                        // the third ad gets "2", matching the order shown in the banner.
                        PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(
                                UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                                pv.getPv_id(),
                                "4",
                                model.getId(),
                                String.valueOf(i),
                                UserSpreManager.getInstance().getDeviceId(), model);
                        StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                        adPageViewDetailBeans.add(pageViewDetailBean);
                    }
                }
            }

            @Override
            public void fialed(String resultMessage, String httpStatus, boolean isCanUse) {
                // A failed top section does not stop the product list from loading, so the page
                // can still show items below an empty header.
                closeProgress();
                refreshListData();
            }
        }));
    }

    private void getGoodEveryDayShopList() {
        // Page 0 reuses the dialog opened by the ad-manage request; later pages show their own.
        if (CURTURPAGE != 0) {
            showProgress();
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetGoodEveryDayShopList userRequestModel = new GetGoodEveryDayShopList(
                null, String.valueOf(CURTURPAGE), memberId, "10");
        addSubscription(new InterfaceManager().getGoodEveryDayShopList(userRequestModel, new ResultResponseListener<GetGoodEveryDayShopListResponse>() {
            @Override
            public void success(GetGoodEveryDayShopListResponse getGoodEveryDayShopListResponse, String responseDesc, String httpStatus, String headers) {
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    // Ends the pull or load-more spinner before the rows change.
                    mAutoLoadRecycler.refreshCompleted();
                }
                List<GetGoodEveryDayShopListDataBean> dataList = getGoodEveryDayShopListResponse.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    objectList.addAll(dataList);
                }
                if (CURTURPAGE == 0) {
                    // On the first page, adapter rows from index topObjectList.size() onward are
                    // dropped, e.g. with 3 top rows rows 0 to 2 stay and the products are appended
                    // after them.
                    adapter.removeFrom(topObjectList.size());
                }

                adapter.addAll(objectList);
                // A full page of exactly 10 means more may follow; any shorter or empty page, e.g.
                // 7 items, marks the list as fully loaded.
                if (dataList != null && dataList.size()==10){
                    if (mAutoLoadRecycler!=null){
                        mAutoLoadRecycler.setLoadAll(false);
                    }
                }else {
                    mAutoLoadRecycler.setLoadAll(true);
                }

                // The empty page without a refresh button appears only on page 0 when both
                // sections came back empty.
                if (CURTURPAGE == 0&&objectList.size()==0&&topObjectList.size()==0){
                    showEmptyPage(false);
                }
                // Advances only after success, so the next load-more asks for the following page.
                CURTURPAGE++;
            }

            @Override
            public void fialed(String resultMessage, String httpStatus, boolean isCanUse) {
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                    // A failure stops further load-more attempts until a pull-to-refresh resets
                    // the flag.
                    mAutoLoadRecycler.setLoadAll(true);
                }
                // A network error on the very first page with nothing shown switches to the empty
                // page with a refresh button.
                if (CURTURPAGE == 0&&objectList.size()==0&&topObjectList.size()==0){
                    showEmptyPage(true);
                }
            }
        }));
    }

    private void updateSourceNicheSupportQuantity(GetGoodEveryDayProductListDataBean getGoodEveryDayProductListDataBean, String memberId, int position) {
        showProgress();
        // The like is sent by source niche id, so the server counts it against that item.
        UpdateSourceNicheSupportQuantity updateSourceNicheSupportQuantity = new UpdateSourceNicheSupportQuantity(getGoodEveryDayProductListDataBean.getSourceNicheId(),memberId);
        addSubscription(new InterfaceManager().updateSourceNicheSupportQuantity(updateSourceNicheSupportQuantity, new ResultResponseListener<String>() {
            @Override
            public void success(String s, String responseDesc, String httpStatus, String headers) {
                closeProgress();
                // The count is raised locally by one, e.g. 12 becomes 13, instead of reloading the
                // list.
                int supportQuantity = getGoodEveryDayProductListDataBean.getSupportQuantity();
                getGoodEveryDayProductListDataBean.setSupportQuantity(supportQuantity+1);
                // Removing and re-adding the same bean at its position makes the adapter redraw
                // that row with the new count.
                adapter.remove(position);
                adapter.add(position,getGoodEveryDayProductListDataBean);
            }

            @Override
            public void fialed(String resultMessage, String httpStatus, boolean isCanUse) {
                // The toast shows the HTTP status text rather than the result message.
                ToastUtil.showToast(httpStatus);
                closeProgress();
            }
        }));
    }

    private void showGoTop() {
        if (viewGotoTop != null) {
            viewGotoTop.setVisibility(View.VISIBLE);
        } else {
            // The go-to-top button is inflated from its stub on first use and only shown or hidden
            // after that.
            viewGotoTop = viewstub_gotop.inflate();
            viewGotoTop.findViewById(R.id.gototop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAutoLoadRecycler.scrollTop();
                }
            });
        }
    }

    private void hideGoTop() {
        if (viewGotoTop != null) {
            viewGotoTop.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        // Bitmaps are recycled and the tick removed before the superclass teardown, so no tick
        // runs against a destroyed page.
        recycleBitmap();
        if (mHandle != null) {
            mHandle.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

    /**
     * Called by the one-second tick to advance the adapter's displayed time.
     */
    public void setCurturnTimePlu() {
        if (adapter != null) {
            adapter.setCurturnTimePlu();
        }
    }

    @Override
    public String getPageType() {
        // Fixed page-type code reported to the statistics SDK.
        return "88";
    }

    @Override
    public String getMchtId() {
        return null;
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getColumnType() {
        return "25";
    }

    @Override
    public String getValueId() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    public void recycleBitmap(){
        // Any exception from recycling is swallowed, so onDestroy still removes the tick and calls
        // the superclass.
        try{
            if (bitmapAlreadyReceived!=null){
                bitmapAlreadyReceived.recycle();
                bitmapAlreadyReceived=null;
            }
            if (bitmapNoStock!=null){
                bitmapNoStock.recycle();
                bitmapNoStock=null;
            }
        }catch (Exception e){

        }
    }

    private View emptyView;

    private void showEmptyPage(boolean isNetError) {
        /**隐藏列表并显示空页面，网络错误时显示刷新按钮*/
        if (mAutoLoadRecycler != null) {
            // Disabling the recycler also stops pull-to-refresh while the empty page is showing.
            mAutoLoadRecycler.setEnabled(false);
            mAutoLoadRecycler.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.txtGoshopping).setVisibility(isNetError ? View.VISIBLE : View.GONE);
        } else {
            // The stub can be inflated only once, so later calls reuse emptyView and only toggle
            // the refresh button.
            emptyView = emptyViewStub.inflate();
            TextView txtGoshopping = (TextView) emptyView.findViewById(R.id.txtGoshopping);
            txtGoshopping.setVisibility(isNetError ? View.VISIBLE : View.GONE);
            txtGoshopping.setText("点击刷新");
            // Tapping refresh restores the list and restarts the full chain from the top section.
            txtGoshopping.setOnClickListener(v -> {
                emptyView.setVisibility(View.GONE);
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setEnabled(true);
                    mAutoLoadRecycler.setVisibility(View.VISIBLE);
                }
                getProductCategoryAdManage();
            });
        }
    }
}
