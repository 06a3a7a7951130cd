/*
 * Shows a pull-to-refresh, paged list for one brand-team type: a banner and decoration modules
 * come first, then a title row (or an empty-page marker) and the brand activities, with
 * brand-group rows spliced in by position. A refresh first requests the banner and decoration
 * data, then always chains to the paged activity request, whose callback merges brand groups and
 * pushes the accumulated objectList into the adapter. Paging state, the header counts and the
 * brand-group map are shared fields, so every full reload resets them in the same order before
 * calling refreshData. Each loaded row is also recorded as a page-view detail for click
 * statistics, keyed by this fragment's hashCode.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.NewBrandGroupAdaper;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.ChildFragmentGetHomeFragmentIsVisibleToUserEvent;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.HomeFragmentGetChildFragmentKeyEvent;
import com.syravo.xg.interfaces.NewBrandGroupListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandModel;
import com.syravo.xg.models.CategoryBrandGroupModel;
import com.syravo.xg.models.DecorateAreaListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.GroupTeMaiModle;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.NewBrandTitleModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.AddRemindSaleRes;
import com.syravo.xg.network.models.requests.BrandTeamTypeIdResquest;
import com.syravo.xg.network.models.requests.DelRemindSaleRequest;
import com.syravo.xg.network.models.requests.NewBrandGroupRequest;
import com.syravo.xg.network.models.responses.CategoryBrandGroupResponse;
import com.syravo.xg.network.models.responses.NewBrandGroupResponse;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewBrandGroupFragment extends BaseStatisticalFragment {

    //banner列表的数据统计
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();
    //所有品牌活动数据统计
    private List<PageViewDetailBean> activityOrBrandGroupMapPageViewDetailBeans = new ArrayList<>();
    /**
     * Zero-based page index sent to the activity request; it is incremented before a load-more
     * request and decremented again if that request fails.
     */
    private int currentPage = 0;
    /**
     * Number of items in the last page response, compared with totalSize to decide whether more
     * pages exist.
     */
    private int pageSize = 0;
    private int totalSize = 0;
    /**
     * Brand-group rows keyed by the string form of an absolute item position; it is replaced only
     * on page 0, and keys are removed once their rows are inserted.
     */
    private HashMap<String, List<GroupTeMaiModle>> hashTemai = new HashMap<>();
    /**
     * Rows collected for the current load only; callers clear it before each request and
     * addGroupIntoList hands it to the adapter.
     */
    private List<Object> objectList = new ArrayList<>();
    private String brandTeamTypeId;
    /**
     * Set by setIsloadFirst so that afterView starts one load.
     */
    private boolean needLoadFragment = false;
    /**
     * Guards refreshData against overlapping loads; only the activity request's callbacks clear
     * it.
     */
    private boolean isLoadding = false;
    /**
     * Read from the "istrail" argument; it gates the collect-event reload.
     */
    private boolean isAdvance = false;
    /**
     * Row to scroll back to after a reload; favorite toggles set it and full refreshes reset it to
     * 0.
     */
    private int selectPosition = 0;

    NavBar2 mNavbar;
    TextView noMoreItem;
    RelativeLayout rlRoot;
    NewBrandGroupAdaper brandGroupAdaper;
    AutoLoadMoreRecyclerView mAutoLoadRecycler;

    ModuleMapListModel areaSelectModel;
    DecorateModuleListModel modelSelect;
    ViewStub emptyViewStub;
    private View emptyView;
    //图片
    private Bitmap bitmapAlreadyReceived, bitmapNoStock;
    /**
     * Read from the arguments but only consulted again through getArguments in getPageType and
     * getValueId.
     */
    private String productTypeId;


    /**
     * Reads the arguments, builds the list and its listeners, and starts the first load. If
     * setIsloadFirst was called and the page is also visible and empty, both branches reach
     * refreshData, but the second call returns at once because isLoadding is already true.
     */
    void afterView() {
        brandTeamTypeId = getArguments().getString("brandTeamTypeId");
        productTypeId = getArguments().getString("productTypeId");
        isAdvance = getArguments().getBoolean("istrail");
        isAdvance = getArguments().getBoolean("istrail");
        initView();
        initEvent();

        if (needLoadFragment) {
            needLoadFragment = false;
            refreshData();
        }
        if (getUserVisibleHint()) {
            if (!TextUtils.isEmpty(brandTeamTypeId) && objectList.size() == 0) {
                refreshData();
            }
        }
        // Lets the shared pool keep up to 10 recycled views of the category row type, so scrolling
        // through many activity rows can reuse their views.
        RecyclerView.RecycledViewPool recycledViewPool = mAutoLoadRecycler.getRecycleView().getRecycledViewPool();
        recycledViewPool.setMaxRecycledViews(NewBrandGroupAdaper.cateGoryViewType, 10);
        mAutoLoadRecycler.getRecycleView().setRecycledViewPool(recycledViewPool);
    }

    /**
     * Only sets a flag; the load happens in afterView, so this must be called before the view is
     * built to have any effect.
     */
    public void setIsloadFirst() {
        needLoadFragment = true;
    }

    //bannerhscroller 时间对齐
    public void setsetCurturnTimePlu() {
        // Forwards only while the page is visible and the adapter exists.
        if (brandGroupAdaper != null && getUserVisibleHint())
            brandGroupAdaper.setCurturnTimePlu();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reads the type id because this callback can run before afterView has set the field.
        brandTeamTypeId = getArguments().getString("brandTeamTypeId");
        if (isVisibleToUser && getView() != null) {
            // Loads only when the view exists and the adapter is still empty, so revisiting a
            // filled tab does not reload it.
            if (!TextUtils.isEmpty(brandTeamTypeId) && brandGroupAdaper != null && brandGroupAdaper.getList().size() == 0) {
                //每次加载也加入数据
                currentPage = 0;
                objectList.clear();
                brandGroupAdaper.clearData();
                refreshData();
            }
        }
        // When the page is hidden, Glide requests for the adapter's image views are cleared; null
        // entries are skipped.
        if (!isVisibleToUser) {
            if (brandGroupAdaper != null && brandGroupAdaper.getImageList() != null && brandGroupAdaper.getImageList().size() > 0) {
                for (int i = 0; i < brandGroupAdaper.getImageList().size(); i++) {
                    if (brandGroupAdaper.getImageList().get(i) == null) {
                        continue;
                    }
                    Glide.clear((View) brandGroupAdaper.getImageList().get(i));
                }
            }
        } else {
            // On becoming visible with data, the adapter is told to redraw its views.
            if (brandGroupAdaper != null && brandGroupAdaper.getList().size() > 0) {
                brandGroupAdaper.notifyView();
            }
        }
    }

    private void initView() {

        // Both coupon-state icons are decoded once here, passed to the adapter after each banner
        // load, and recycled in onDestroy.
        bitmapAlreadyReceived = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_already_receive);
        bitmapNoStock = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_no_stock);
        mNavbar.setVisibility(View.GONE);
        // Turning off change animations stops notifyItemChanged (used after a favorite toggle)
        // from cross-fading the row.
        if (mAutoLoadRecycler.getRecycleView().getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mAutoLoadRecycler.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mAutoLoadRecycler.getRecycleView().getItemAnimator().setChangeDuration(0);
        mAutoLoadRecycler.getRecycleView().setNestedScrollingEnabled(false);
        mAutoLoadRecycler.getRecycleView().setItemViewCacheSize(30);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        brandGroupAdaper = new NewBrandGroupAdaper(selectAreaClickListener, onBannerListener, newBrandGroupListener);
        mAutoLoadRecycler.setAdapter(brandGroupAdaper);
    }

    /**
     * Row callbacks from the adapter: brand rows open the brand-group page, activity rows open the
     * activity detail page, and the favorite button toggles a sale reminder.
     */
    NewBrandGroupListener newBrandGroupListener = new NewBrandGroupListener() {

        @Override
        public void setBrandClickListener(GroupTeMaiModle groupTeMaiModle) {
            TemaiGroupFragment temaiGroupFragment = TemaiGroupFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("activityBrandGroupId", groupTeMaiModle.getActivityBrandGroupId());
            bundle.putString("gropName", groupTeMaiModle.getName());
            temaiGroupFragment.setArguments(bundle);
            showFragment(getActivity(), temaiGroupFragment);
        }

        @Override
        public void setItemClickListener(CategoryBrandGroupModel categoryBrandGroupModel) {
            TrailerItemNewFragment trailerItemFragment = TrailerItemNewFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("activityName", categoryBrandGroupModel.getActivityAreaName());
            bundle.putString("activityId", categoryBrandGroupModel.getActivityId());
            trailerItemFragment.setArguments(bundle);
            showFragment(getActivity(), trailerItemFragment);
            //所有品牌活动数据统计
            StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(activityOrBrandGroupMapPageViewDetailBeans, categoryBrandGroupModel);
        }

        @Override
        public void setCollectListener(CategoryBrandGroupModel categoryBrandGroupModel, int position) {
            // Without a member id, or with member type "3" or "4", the login screen opens instead;
            // otherwise the current isExist flag picks removal or addition.
            if (TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId()) || "4".equals(UserSpreManager.getInstance().getMemberType()) || "3".equals(UserSpreManager.getInstance().getMemberType())) {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            } else {
                if (categoryBrandGroupModel.isExist()) {
                    cancleAlert(categoryBrandGroupModel, position);
                } else {
                    addAlert(categoryBrandGroupModel, position);
                }
            }
        }
    };

    /**
     * Decoration-module callbacks: clicks navigate through IntentMethod, and refreshCurData
     * performs the same full reset as pull-to-refresh.
     */
    SelectAreaClickListener selectAreaClickListener = new SelectAreaClickListener() {

        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel) {

        }

        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel decorateModuleListModel) {
            String linkType = moduleMapListModel.getLinkType();
            String linkValue = moduleMapListModel.getLinkValue();
            final String linkUrl = moduleMapListModel.getLinkUrl();
            //无点击事件
            if (TextUtils.isEmpty(linkType)) {
                return;
            }
            IntentMethod intentMethod = new IntentMethod();
            intentMethod.intentResourceStateDecorationMethod((BaseActivity) getActivity(), Integer.valueOf(linkType), linkValue, linkUrl, moduleMapListModel);
        }

        @Override
        public void refreshCurData() {
            // Full reset order: page back to 0, rows and adapter cleared, scroll target dropped,
            // then reload.
            currentPage = 0;
            objectList.clear();
            brandGroupAdaper.clearData();
            selectPosition = 0;
            refreshData();
        }
    };

    //优惠券
    ResponseResultListener callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {

        @Override
        public void success(ReceiveCouponResponse response) {
            closeProgress();
            // Success is shown only when both flags are true; otherwise the server's message text
            // is shown.
            if (response.isMark() && response.isCanReceive()) {
                ToastUtil.showToast("优惠券领取成功");
            } else {
                ToastUtil.showToast(response.getContent());
            }
        }

        @Override
        public void fialed(String errorCode, String msg) {
            closeProgress();
        }

    };

    /**
     * Shows the progress indicator, which both callback branches close.
     */
    private void getcouponByid(String couponId) {
        showProgress();
        UserManager.addReceiveCoupon("0", "", couponId, "", new PostSubscriber<>().getSubscriber(callback_getcouponbyid));
    }

    /**
     * Banner clicks expect the banner response to be adapter item 0, which refreshData makes true
     * by adding it first when the ad list is non-empty; position indexes that ad list.
     */
    OnBannerListener onBannerListener = new OnBannerListener() {

        @Override
        public void OnBannerClick(int position) {
            Object object = brandGroupAdaper.get(0);
            if (object instanceof NewBrandGroupResponse) {
                NewBrandGroupResponse groupResponse = (NewBrandGroupResponse) object;
                AdBrandModel adBrandModel = groupResponse.getAdList().get(position);
                IntentMethod intentMethod = new IntentMethod();
                // Navigation needs a link type, but the click is tracked in either case.
                if (!TextUtils.isEmpty(adBrandModel.getLinkType()))
                    intentMethod.intentResourceBannerMethod((BaseActivity) getActivity(), Integer.valueOf(adBrandModel.getLinkType()), adBrandModel.getLinkValue());
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, adBrandModel);
            }
        }
    };

    /**
     * Removes the sale reminder keyed by the activity area id. On success the isExist flag is
     * flipped, so the toast reflects the new state, and only that row is rebound. A failure leaves
     * the flag and row unchanged.
     */
    private void cancleAlert(final CategoryBrandGroupModel categoryBrandGroupModel, final int mPosition) {
        selectPosition = mPosition;
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        DelRemindSaleRequest delRemindSaleRequest = new DelRemindSaleRequest();
        delRemindSaleRequest.setType("1");
        delRemindSaleRequest.setMemberId(memberId);
        delRemindSaleRequest.setRemindId(categoryBrandGroupModel.getActivityAreaId());
        new InterfaceManager().deleteRemindSale(delRemindSaleRequest, new ResultResponseListener<String>() {
            @Override
            public void success(String code, String msg, String data, String time) {
                if (categoryBrandGroupModel.isExist()) {
                    categoryBrandGroupModel.setExist(false);
                } else {
                    categoryBrandGroupModel.setExist(true);
                }
                if (categoryBrandGroupModel.isExist()) {
                    ToastUtil.showToast("收藏成功");
                } else {
                    ToastUtil.showToast("已取消收藏");
                }
                //修改数据
                brandGroupAdaper.notifyItemChanged(mPosition);
            }

            @Override
            public void fialed(String code, String msg, boolean isShow) {

            }
        });
    }

    /**
     * Mirror of cancleAlert using the add request; the same flag flip and single-row rebind run on
     * success.
     */
    private void addAlert(final CategoryBrandGroupModel categoryBrandGroupModel, final int mPosition) {
        selectPosition = mPosition;
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AddRemindSaleRes addRemindSaleRes = new AddRemindSaleRes();
        addRemindSaleRes.setRemindType("1");
        addRemindSaleRes.setMemberId(memberId);
        addRemindSaleRes.setRemindId(categoryBrandGroupModel.getActivityAreaId());
        new InterfaceManager().addRemindSale(addRemindSaleRes, new ResultResponseListener<String>() {
            @Override
            public void success(String code, String msg, String data, String time) {
                if (categoryBrandGroupModel.isExist()) {
                    categoryBrandGroupModel.setExist(false);
                } else {
                    categoryBrandGroupModel.setExist(true);
                }
                if (categoryBrandGroupModel.isExist()) {
                    ToastUtil.showToast("收藏成功");
                } else {
                    ToastUtil.showToast("已取消收藏");
                }
                //修改数据
                brandGroupAdaper.notifyItemChanged(mPosition);
            }

            @Override
            public void fialed(String code, String msg, boolean isShow) {

            }
        });
    }


    private void initEvent() {

        // Pull-to-refresh performs a full reset; load-more requests the next page only.
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                currentPage = 0;
                objectList.clear();
                brandGroupAdaper.clearData();
                selectPosition = 0;
                refreshData();
            }

            @Override
            public void onLoadMoreBegin() {
                // pageSize below totalSize means the last page came back short, so no request is
                // made and the list is marked fully loaded.
                if (pageSize < totalSize) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    currentPage++;
                    // objectList is cleared but the adapter is not, so the next page's rows are
                    // handed to the adapter on their own.
                    objectList.clear();
                    getCategoryBrandGroup();
                }
            }

            @Override
            public void setScrollY(float scrollY) {
                int firstVisibleItemPosition = ((LinearLayoutManager) mAutoLoadRecycler.getLayoutManager()).findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing
                // is laid out, so nothing is toggled then.
                if (firstVisibleItemPosition < 0) {
                    return;
                }
                // The go-top button appears once the scroll offset passes one screen height, and
                // is hidden below it.
                if (scrollY > Tool.getScreenHeight(getActivity())) {
                    showGoTop();
                } else {
                    hideGoTop();
                }
            }
        });
    }


    /**
     * First step of a load: requests banners and decoration for the type, fills the header rows,
     * then calls getCategoryBrandGroup from both success and failure. For example, one banner
     * response and three modules give bundleIndex 1 and decorateModuleSize 3, so the brand rows
     * start after four header rows.
     */
    private void refreshData() {
        if (isLoadding) {
            return;
        }
        isLoadding = true;
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        NewBrandGroupRequest groupRequest = new NewBrandGroupRequest();
        groupRequest.setBrandTeamTypeId(brandTeamTypeId);
        groupRequest.setMemberId(memberId);

        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.getBrandGroupCategoryAds(groupRequest, new ResultResponseListener<NewBrandGroupResponse>() {
            @Override
            public void success(NewBrandGroupResponse brandGroupResponse, String code, String msg, String time) {
                if (brandGroupAdaper != null) {
                    brandGroupAdaper.setStartBanner(true);
                }
                // The header counters are reset on every load, because addGroupIntoList uses them
                // as an insertion offset on page 0.
                bundleIndex = 0;
                decorateModuleSize = 0;
                if (brandGroupResponse.getAdList().size() > 0) {
                    bundleIndex = 1;
                    objectList.add(brandGroupResponse);
                    // Detail beans are recorded only when a page-view record exists for this
                    // fragment's hashCode; the banner beans are rebuilt from scratch each time,
                    // with positions 0..n-1.
                    PageViewBean pageViewBean = StatisticalDataAPI.sharedInstance().getPVforPvKey(NewBrandGroupFragment.this.hashCode());
                    List<AdBrandModel> adBrandModels = brandGroupResponse.getAdList();
                    if (pageViewBean != null) {
                        adPageViewDetailBeans.clear();
                        for (int i = 0; i < adBrandModels.size(); i++) {
                            AdBrandModel adBrandModel = adBrandModels.get(i);
                            final PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                                    pageViewBean.getPv_id(), StatisticalConstants.DTL_ITEM_TYPE_NEW_BRAND_AD, adBrandModel.getId(), String.valueOf(i), UserSpreManager.getInstance().getDeviceId(), adBrandModel);
                            StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                            adPageViewDetailBeans.add(pageViewDetailBean);
                        }
                    }
                }
                // Each module of each decoration area becomes its own row, in order, and is
                // counted in decorateModuleSize.
                Iterator<DecorateAreaListModel> areaIterator = brandGroupResponse.getDecorateInfoMap().getDecorateAreaList().iterator();
                while (areaIterator.hasNext()) {
                    for (DecorateModuleListModel moduleListModelsModel : areaIterator.next().getDecorateModuleList()) {
                        objectList.add(moduleListModelsModel);
                        decorateModuleSize++;
                    }
                }
                if (bitmapAlreadyReceived != null) {
                    brandGroupAdaper.setBitmapAlreadyReceived(bitmapAlreadyReceived);
                }
                if (bitmapNoStock != null) {
                    brandGroupAdaper.setBitmapNoStock(bitmapNoStock);
                }
                // The adapter receives a monotonic clock reading taken at load time.
                brandGroupAdaper.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
                getCategoryBrandGroup();
            }

            @Override
            public void fialed(String code, String msg, boolean isShow) {
                bundleIndex = 0;
                decorateModuleSize = 0;
                getCategoryBrandGroup();
            }
        }));
    }

    /**
     * Header rows ahead of the brand rows on page 0: banner row (0 or 1), decoration modules, and
     * the title row (0 or 1).
     */
    int bundleIndex = 0;
    int decorateModuleSize = 0;
    int titleModel = 0;

    /**
     * Requests page currentPage of brand activities and appends them to objectList, then
     * addGroupIntoList pushes the rows to the adapter and ends the refresh animation.
     */
    private void getCategoryBrandGroup() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        BrandTeamTypeIdResquest brandTeamTypeIdResquest = new BrandTeamTypeIdResquest();
        brandTeamTypeIdResquest.setBrandTeamTypeId(brandTeamTypeId);
        brandTeamTypeIdResquest.setCurrentPage(String.valueOf(currentPage));
        brandTeamTypeIdResquest.setMemberId(memberId);
        InterfaceManager interfaceManager = new InterfaceManager();

        addSubscription(interfaceManager.getCategoryBrandGroup(brandTeamTypeIdResquest, new ResultResponseListener<CategoryBrandGroupResponse>() {
            @Override
            public void success(CategoryBrandGroupResponse categoryBrandGroupResponse, String code, String msg, String time) {
                // The view may already be gone when the response arrives, so nothing is touched.
                if (mAutoLoadRecycler == null) {
                    return;
                }
                pageSize = categoryBrandGroupResponse.getDataList().size();
                // The total is taken from the response code; a non-numeric code makes
                // Integer.valueOf throw NumberFormatException.
                totalSize = Integer.valueOf(code);
                // Only page 0 sets the aspect ratio and adds a title row, or an EmptyPage row when
                // the page has no items; titleModel records which one.
                if (currentPage == 0) {
                    if (!TextUtils.isEmpty(categoryBrandGroupResponse.getAspectRatio())) {
                        brandGroupAdaper.setAspectRatio(categoryBrandGroupResponse.getAspectRatio());
                    }
                    titleModel = 0;
                    if (categoryBrandGroupResponse.getDataList().size() <= 0) {
                        objectList.add(new EmptyPage());
                    } else {
                        titleModel = 1;
                        objectList.add(new NewBrandTitleModel());
                    }
                }
                objectList.addAll(categoryBrandGroupResponse.getDataList());
                // For example, 7 items with a code of "10" mark the list as fully loaded, so
                // load-more stops asking.
                if (pageSize < totalSize) {
                    mAutoLoadRecycler.setLoadAll(true);
                }
                if (currentPage == 0) {
                    if (categoryBrandGroupResponse.getBrandGroupMap() != null) {
                        hashTemai = categoryBrandGroupResponse.getBrandGroupMap();
                    }
                }
                //无数据
                if (currentPage == 0 && objectList.size() == 0) {
                    showEmptyPage(false);
                } else {
                    hideEmptyPage();
                }

                addGroupIntoList();
                isLoadding = false;
                // After a favorite toggle followed by a reload, the list scrolls back to the
                // toggled row once more than two rows exist.
                if (selectPosition > 0) {
                    if (objectList.size() > 2) {
                        mAutoLoadRecycler.getRecycleView().scrollToPosition(selectPosition);
                    }
                }


                PageViewBean pageViewBean = StatisticalDataAPI.sharedInstance().getPVforPvKey(NewBrandGroupFragment.this.hashCode());
                if (pageViewBean != null) {
                    List<CategoryBrandGroupModel> categoryBrandGroupModels = categoryBrandGroupResponse.getDataList();
                    // Numbering continues from the beans already recorded, so if 10 exist, this
                    // page's first item gets position "10".
                    int size = activityOrBrandGroupMapPageViewDetailBeans.size();
                    for (int i = 0; i < categoryBrandGroupModels.size(); i++) {
                        CategoryBrandGroupModel categoryBrandGroupModel = categoryBrandGroupModels.get(i);
                        final PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                                pageViewBean.getPv_id(), StatisticalConstants.DTL_ITEM_TYPE_TRAILER_ITEM, categoryBrandGroupModel.getActivityId(), String.valueOf(size + i), UserSpreManager.getInstance().getDeviceId(), categoryBrandGroupModel);
                        StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                        activityOrBrandGroupMapPageViewDetailBeans.add(pageViewDetailBean);
                    }
                }


            }

            @Override
            public void fialed(String code, String msg, boolean isShow) {
                // Cleared before the view check, so a failed request cannot block later refreshes.
                isLoadding = false;
                if (mAutoLoadRecycler == null) {
                    return;
                }
                hideProgress();
                mAutoLoadRecycler.refreshCompleted();
                // Whatever header rows were already collected are still shown.
                brandGroupAdaper.addAll(objectList);
                if (currentPage == 0 && objectList.size() == 0) {
                    showEmptyPage(true);
                } else {
                    hideEmptyPage();
                }
                // Undoes the load-more increment, so a retry asks for the same page again.
                if (currentPage > 0) {
                    currentPage--;
                }
            }
        }));
    }

    /**
     * Splices brand-group rows into objectList. Keys are absolute positions, counting 10 per page:
     * page 1 with i = 2 looks up "12". indexCur counts rows already inserted, so later inserts
     * shift past them. On page 0 the header rows are skipped too. With 4 header rows and key "3"
     * on page 0, the group goes at index 7, ahead of the fourth activity. The loop runs to size
     * inclusive, so a key one past the last item can still match.
     */
    private void addGroupIntoList() {
        List<String> currentTeMai = new ArrayList<>();
        int indexCur = 0;
        for (int i = 0; i <= objectList.size(); i++) {
            int index = currentPage * 10 + i;
            String key = String.valueOf(index);
            int row = index / 10;
            int column = index % 10;
            boolean isScroll = false;
            // Positions inside the current page always qualify; beyond it only multiples of 10 do.
            if (row == currentPage || column == 0) {
                isScroll = true;
            }
            if (!hashTemai.containsKey(key) || !isScroll) {
                continue;
            }
            currentTeMai.add(key);
            List<GroupTeMaiModle> temaiModles = hashTemai.get(key);
            if (objectList.size() >= i + indexCur) {
                //第一页跳过头部模块
                if (currentPage == 0 && bundleIndex + decorateModuleSize + titleModel > 0) {
                    objectList.addAll(bundleIndex + decorateModuleSize + titleModel + i + indexCur, temaiModles);
                } else {
                    objectList.addAll(i + indexCur, temaiModles);
                }
                indexCur += temaiModles.size();
            }
        }

        // Keys are removed after the loop so the map is not changed while being read; a used group
        // is never inserted twice, even on later pages.
        for (String key : currentTeMai) {
            hashTemai.remove(key);
        }

        brandGroupAdaper.addAll(objectList);
        mAutoLoadRecycler.refreshCompleted();
        hideProgress();
    }


    /**
     * The stub is inflated once. Later calls only make it visible again, so the refresh button's
     * visibility is fixed by the first call.
     */
    private void showEmptyPage(boolean isShowRefreshPage) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = emptyViewStub.inflate();
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.imageView50);
        TextView txtGoshopping = (TextView) emptyView.findViewById(R.id.txtGoshopping);
        //控制是否显示刷新
        txtGoshopping.setVisibility(View.VISIBLE);
        if (isShowRefreshPage) {
            txtGoshopping.setVisibility(View.VISIBLE);
        } else {
            txtGoshopping.setVisibility(View.GONE);
        }
        txtGoshopping.setText("点击刷新");
        imageView.setImageResource(R.drawable.icon_empty_order);
        txtGoshopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the refresh text reloads from page 0 after clearing the adapter and
                // rows.
                if (brandGroupAdaper != null) {
                    brandGroupAdaper.clearData();
                }
                currentPage = 0;
                objectList.clear();
                refreshData();
            }
        });
    }

    private void hideEmptyPage() {
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    private View viewGotoTop;
    ViewStub viewstub_gotop;

    /**
     * Inflates the go-top stub on first use and reuses it afterwards; the button scrolls the list
     * back to the top.
     */
    private void showGoTop() {
        if (viewGotoTop != null) {
            viewGotoTop.setVisibility(View.VISIBLE);
            return;
        }
        viewGotoTop = viewstub_gotop.inflate();
        viewGotoTop.findViewById(R.id.gototop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoLoadRecycler.scrollTop();
            }
        });
    }

    private void hideGoTop() {
        if (viewGotoTop != null)
            viewGotoTop.setVisibility(View.GONE);
    }

    @Subscribe
    public void refreshData(EventBusNormal mEventBusNormal) {
        // Only brand-group collect events trigger a full reload, and only for fragments created
        // with "istrail" set.
        if (mEventBusNormal.getType().equals(EventBusNormal.EVENT_BUS_BRANDGROUP_COLLECT) && isAdvance) {
            currentPage = 0;
            objectList.clear();
            brandGroupAdaper.clearData();
            selectPosition = 0;
            refreshData();
        }
    }

    /**
     * Delivered on the main thread; it forwards the parent page's visibility to onResumeDo or
     * onPauseDo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeFragmentIsVisibleToUser(ChildFragmentGetHomeFragmentIsVisibleToUserEvent event) {
        if (event.isVisibleToUserEvent()) {
            onResumeDo();
        } else {
            onPauseDo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so both subscribers receive
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycleBitmap();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fields are nulled after recycling, so a second call does nothing; any exception thrown while
     * recycling is swallowed.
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

    /**
     * 获取数据统计页面类型
     */
    @Override
    protected String getPageType() {
        // Reads the arguments directly, independent of the fields set in afterView.
        String brandTeamTypeId = getArguments().getString("brandTeamTypeId");
        String productTypeId = getArguments().getString("productTypeId");
        if (!TextUtils.isEmpty(brandTeamTypeId)) {
            //传参用于将自己存储到界面管理类
            HomeFragmentGetChildFragmentKeyEvent homeFragmentIsVisibleToUserEvent = new HomeFragmentGetChildFragmentKeyEvent(brandTeamTypeId, String.valueOf(NewBrandGroupFragment.this.hashCode()));
            EventBus.getDefault().post(homeFragmentIsVisibleToUserEvent);
        }
        // Returns "60" only when a product type id was passed; otherwise returns an empty type.
        if (!TextUtils.isEmpty(productTypeId)) {
            return "60";
        }
        return "";
    }

    /**
     * 获取值id
     */
    @Override
    protected String getValueId() {
        // The value id is the productTypeId argument, which may be null.
        return getArguments().getString("productTypeId");
    }

    /**
     * 获取商户id
     */
    @Override
    protected String getMchtId() {
        return "";
    }

    /**
     * 获取栏目类型
     */
    @Override
    protected String getColumnType() {
        // Every instance reports the new-brand column type.
        return StatisticalConstants.COLUMN_TYPE_NEW_BRAND;
    }

    @Override
    protected String getColumnId() {
        return null;
    }
}
