/*
 * Shows the SVIP membership screen as a two-column staggered list: purchase-page data and decorate
 * modules come first, then paged recommended products filtered by category tabs.
 * getPurchaseSvipPageInfo loads the page, and its callback fills the adapter, resets paging and
 * requests product page 0. The first product response adds a tab header row and builds
 * mTabLayoutStatic, a pinned copy of the tabs that the scroll listener shows or hides. Buying
 * starts from an adapter or renewal-dialog click that sets svipSettingId and payAmount, then runs
 * through the pay-type fetch, PayTypeDialog and order submission, and ends in an SDK or web page
 * chosen by payId. A success reported through mHandler or an EventBus event reloads the page, and
 * page views and ad clicks are reported to StatisticalDataAPI through the ScreenTracker overrides.
 */
package com.syravo.xg.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.adapters.PayTypeAdapter;
import com.syravo.xg.adapters.SVIPAdapter;
import com.syravo.xg.fragments.SVIPSaveRecordFragment;
import com.syravo.xg.fragments.SVIPSaveRecordFragment_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.CouponGiveSuccessEvent;
import com.syravo.xg.interfaces.PayResultListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.SvipBuySuccessEvent;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateAreaListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.models.PayTypeModel;
import com.syravo.xg.models.PayTypeModelComparator;
import com.syravo.xg.models.SuperVipProductTopModel;
import com.syravo.xg.models.SvipBottomLineModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.GetSvipProductRecommendListRequest;
import com.syravo.xg.network.models.requests.SubmitDepositOrderPaymentOfSvipRequest;
import com.syravo.xg.network.models.requests.UserinfoResquest;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageBuySvipModel;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageResponse;
import com.syravo.xg.network.models.responses.GetSvipBuyPageResponse;
import com.syravo.xg.network.models.responses.GetSvipProductRecommendListResponse;
import com.syravo.xg.network.models.responses.OrderPaymentResponse;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.SvipProductRecommendListBean;
import com.syravo.xg.network.models.responses.SvipProductRecommendListTopBean;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.PayResult;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.SlidingTabLayout;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.PayTypeDialog;
import com.syravo.xg.views.widget.dialog.SvipRenewalBuyDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperVIPActivity extends BaseActivity implements ScreenTracker {
    /**
     * A single SVIPAdapter holds every row: purchase-page data, normal modules, the product header
     * and product pages. SpacesItemDecoration also reads it to find product cells.
     */
    private SVIPAdapter adapter;
    @ViewById(R.id.rv_svip)
    RecyclerView rvSvip;
    @ViewById(R.id.nav_bar)
    NavBar2 mNavbar;
    @ViewById(R.id.gototop)
    RelativeLayout gototop;
    /**
     * Pinned copy of the category tabs; setupTabLayout builds it once and the scroll listener
     * toggles its visibility.
     */
    @ViewById(R.id.mTabLayout_static)
    SlidingTabLayout mTabLayoutStatic;

    private PayTypeAdapter payTypeAdapter;
    private PayTypeDialog payTypeDialog;
    private IWXAPI iwApi;
    /**
     * Page-view record looked up by this activity's hashCode on the first page load and then
     * reused, so ad detail beans attach to it.
     */
    private PageViewBean activityPV;
    /**
     * Detail beans for the ads currently shown, rebuilt on each page load and passed to
     * trackPageViewDetailClick on ad and product clicks.
     */
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();
    /**
     * Holds the item count of the last product page received, not a number of pages; the scroll
     * listener compares it with pageSize to stop paging.
     */
    int totalPage;
    /**
     * Zero-based page index sent as currentPage; page 0 replaces the product rows and later pages
     * append to them.
     */
    int curturnPage = 0;
    boolean isLoadSuccess = true;//列表加载成功（可以加载下一页）
    String pageSize = "10";//每页多少条数据
    boolean isLoadAll = false;//表示全部数据加载完毕
    /**
     * Category sent with each product request; it stays empty until the first response supplies
     * the id of its first type.
     */
    private String productTypeId = "";
    /**
     * Set once the product header row has been added, so later product responses skip building it.
     */
    private boolean isInitProductTop = false;
    /**
     * Running total of dy from onScrolled, used to show gototop after more than one screen height
     * of scrolling.
     */
    private int scrollY = 0;
    /**
     * Category tabs from the first product response, in tab order; tab positions index into this
     * list when switching category.
     */
    private List<SvipProductRecommendListTopBean> productTypeList = new ArrayList<>();
    @Override
    public String getMemberId() {
        // Reads the login cache at call time, so tracking always uses the current member.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimension, so the height
     * falls back to 0 pixels.
     */
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @AfterViews
    public void initView() {
        StatusBarUtil.setStatusTextColor(true, SuperVIPActivity.this, true);
        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);
        // The title first follows the cached SVIP flag; callback_getuserinfo sets it again from
        // the server response.
        if (UserSpreManager.getInstance().getIsSvip().equals("1")) {
            mNavbar.setTitle(R.string.svip_nav_title);
        } else {
            mNavbar.setTitle(R.string.svip_nav_title_buy);
        }
        // The pay-type adapter lives for the whole activity; every PayTypeDialog receives this
        // same instance, which initPayAdapter refills.
        payTypeAdapter = new PayTypeAdapter(adapterClickListener, false);
        adapter = new SVIPAdapter(SuperVIPActivity.this);
        final int spacing = getResources().getDimensionPixelSize(R.dimen.dp_5);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSvip.setLayoutManager(staggeredGridLayoutManager);
        // Spacing is one dp_5 dimension, split by SpacesItemDecoration between neighbouring
        // product cells.
        rvSvip.addItemDecoration(new SpacesItemDecoration(spacing, this));
        ((DefaultItemAnimator) rvSvip.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) rvSvip.getItemAnimator()).setSupportsChangeAnimations(false);
        rvSvip.getItemAnimator().setChangeDuration(0);
        rvSvip.setNestedScrollingEnabled(false);
        // With the animator removed, row updates redraw without any change animation.
        rvSvip.setItemAnimator(null);
        rvSvip.setAdapter(adapter);
        adapter.setSvipOnChangeListen(new SVIPAdapter.SVIPOnChangeListen() {
            @Override
            public void buySVIPClickListen(int svipSettingId, String price) {
                // Stores the chosen plan and price before fetching pay types; the order submitted
                // in surePayListener is built from these two fields.
                SuperVIPActivity.this.svipSettingId = String.valueOf(svipSettingId);
                payAmount = price;
                getpayType();
            }

            @Override
            public void lookSaveRecordClickListen() {
                // The save-record screen is a fragment shown over this activity with an empty
                // argument Bundle.
                SVIPSaveRecordFragment saveRecordFragment = SVIPSaveRecordFragment_.builder().build();
                saveRecordFragment.setArguments(new Bundle());
                showFragment(saveRecordFragment);
            }

            @Override
            public void lookCouponClickListen() {
                Intent intentServer = new Intent(getActivity(), CouponActivity_.class);
                startActivity(intentServer);
            }

            @Override
            public void renewalClickListen() {
                // The renewal dialog is reused only when plans are already loaded, the dialog
                // exists and the activity is not finishing; otherwise getSvipBuyPage fetches the
                // plans and builds a new dialog.
                if (getSvipBuyPageDataList != null && getSvipBuyPageDataList.size() > 0) {
                    if (svipRenewalBuyDialog != null && !isFinishing()) {
                        svipRenewalBuyDialog.show();
                    } else {
                        getSvipBuyPage();
                    }
                }else {
                    getSvipBuyPage();
                }
            }

            @Override
            public void couponGetClickListen(GetPurchaseSvipPageResponse.SvipCouponsBean svipCouponsBean) {
                // Only a coupon that can still be received sends the request; taps on other
                // coupons do nothing.
                if (svipCouponsBean.isIsCanReceive()) {
                    getcouponByid(svipCouponsBean.getCouponId());
                }
            }

            @Override
            public void productClick(GetPurchaseSvipPageResponse.SvipProductsBean svipProductsBean) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", svipProductsBean.getProductId());
                startActivity(intent);
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, svipProductsBean);
            }

            @Override
            public void jifenClick(boolean isSuccess) {
                // A false flag is the only case that calls the server to claim the monthly
                // integral.
                if (!isSuccess) {
                    svipRecMonthIntegral();
                }
            }

            @Override
            public void couponClick() {
                Intent intentServer = new Intent(getActivity(), CouponActivity_.class);
                startActivity(intentServer);
            }

            @Override
            public void intentServer() {
                // Opens the customer-service chat list through ChatListActivity.start.
                ChatListActivity.start("0");
            }

            @Override
            public void bundleClickListener(AdBrandListModel item) {
                IntentMethod intentMethod = new IntentMethod();
                // An empty linkType opens nothing, since Integer.valueOf would throw on it.
                if (!TextUtils.isEmpty(item.getLinkType())) {
                    intentMethod.intentResourceBannerMethod(SuperVIPActivity.this, Integer.valueOf(item.getLinkType()), item.getLinkValue());
                }
                //统计点击的数据
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, item);
            }

            @Override
            public void productVipClickListener() {
            }

            @Override
            public void productClickListener(Object shopBean) {
                // Only SvipProductRecommendListBean items open a detail page, with the id passed
                // as a String under propValId and an empty activityAreaId.
                if(shopBean instanceof SvipProductRecommendListBean) {
                    SvipProductRecommendListBean bean = (SvipProductRecommendListBean) shopBean;
                    Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                    intent.putExtra("propValId", String.valueOf(bean.getId()));
                    intent.putExtra("activityAreaId", "");
                    getActivity().startActivity(intent);
                }

            }


            @Override
            public void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel decorateModuleListModel) {

            }

            @Override
            public void productCategoryClick(Object svipTabTextModel, int pos, boolean isAnim) {
                // A click outside an animation resets paging and loads page 0 of the chosen
                // category. It then calls setupTabLayout with isAdd false, so the pinned tabs move
                // to the same position without loading the page a second time.
                if(!isAnim) {
                    curturnPage = 0;
                    isLoadAll = false;
                    isLoadSuccess = true;
                    if(svipTabTextModel instanceof SvipProductRecommendListTopBean) {
                        productTypeId = ((SvipProductRecommendListTopBean) svipTabTextModel).getId();
                    }
                    getSvipProductRecommendList(false, false);
                    setupTabLayout(productTypeList, pos, true, false);
                }
            }

            @Override
            public void allRightsClick() {
                Intent intent = new Intent(SuperVIPActivity.this, SvipRightActivity_.class);
                startActivity(intent);
            }

            @Override
            public void selectAreaClick(ModuleMapListModel moduleMapListModel) {
                String linkType = moduleMapListModel.getLinkType();
                String linkValue = moduleMapListModel.getLinkValue();
                String jtLinkUrl = moduleMapListModel.getLinkUrl();
                // Without a linkType there is nothing to open; returning here also keeps
                // Integer.valueOf from receiving an empty string.
                if (TextUtils.isEmpty(linkType)) {
                    return;
                }
                IntentMethod intentMethod = new IntentMethod();
                intentMethod.intentResourceStateDecorationMethod(getActivity(), Integer.valueOf(linkType), linkValue, jtLinkUrl, moduleMapListModel);
            }
        });
        rvSvip.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = scrollY + dy;
                if (scrollY > Tool.getScreenHeight(getActivity())) {
                    gototop.setVisibility(View.VISIBLE);
                } else {
                    gototop.setVisibility(View.GONE);
                }
                int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                // The pinned tabs show only when the first visible item has view type 109 or 111
                // and the header has category tabs; the item-count check keeps getItemViewType in
                // range.
                if (firstPositions != null && firstPositions.length > 0 && adapter.getItemCount() > firstPositions[0] && (adapter.getItemViewType(firstPositions[0]) == 109 || adapter.getItemViewType(firstPositions[0]) == 111) && canShowTabStatic) {
                    mTabLayoutStatic.setVisibility(View.VISIBLE);
                } else {
                    mTabLayoutStatic.setVisibility(View.INVISIBLE);
                }
                // Reads the last visible position of each column. A nonzero second entry is used,
                // otherwise the first, plus one. Example: [20, 21] gives 22, and with 26 items 22
                // >= 21, so paging is considered.
                int[] lastPositions = new int[2];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                int lastVisiblePos;
                if (lastPositions[1] != 0) {
                    lastVisiblePos = lastPositions[1] + 1;
                    lastPositions[1] = lastVisiblePos;
                } else {
                    lastVisiblePos = lastPositions[0] + 1;
                    lastPositions[0] = lastVisiblePos;
                }
                if (lastVisiblePos >= (adapter.getItemCount() - 5)) {
                    // Paging starts only after the view has passed the product header, so
                    // scrolling through the modules above it never loads products.
                    if (adapter.getProductTopPosition() != -1 && lastVisiblePos > adapter.getProductTopPosition()) {

                        // A last page shorter than pageSize ends paging; for example, 6 items
                        // against "10" sets isLoadAll. Otherwise the next page loads only if no
                        // request is pending.
                        if(totalPage < Integer.valueOf(pageSize)) {
                            isLoadAll = true;
                        }else {
                            if (isLoadSuccess && !isLoadAll) {
                                getSvipProductRecommendList(true, false);
                            }
                        }
                    }
                }
            }
        });
        // Loads the page once the views are set up; products follow from its callback.
        getPurchaseSvipPageInfo();
    }

    @Click({R.id.gototop})
    void setGototop() {
        // scrollY is reset by hand because the jump to the top is not added up through dy, and a
        // stale total would keep gototop visible.
        scrollY = 0;
        rvSvip.scrollToPosition(0);
        // stopScroll halts any fling in progress so the list stays at the top.
        rvSvip.stopScroll();
    }

    /**
     * Handles the purchase-page load. It fills the adapter, rebuilds the normal rows, starts
     * product page 0, updates the title and the cached SVIP flag, picks the default plan and
     * records ad views.
     */
    ResponseResultExtendListener callback_getuserinfo = new ResponseResultExtendListener<GetPurchaseSvipPageResponse>() {
        @Override
        public void success(GetPurchaseSvipPageResponse response, String value, String from, String extraData) {
            if (response != null) {
                adapter.setData(response);
            }
            // Normal rows start with one SvipBottomLineModel, followed by every decorate module
            // flattened area by area in response order.
            List<Object> lists = new ArrayList<>();
            lists.add(new SvipBottomLineModel());
            if(response.getDecorateInfo() != null) {
                List<DecorateAreaListModel> decorateAreaListModels = response.getDecorateInfo().getDecorateAreaList();
                for (DecorateAreaListModel decorateAreaListModel : decorateAreaListModels) {
                    List<DecorateModuleListModel> decorateModuleListModels = decorateAreaListModel.getDecorateModuleList();
                    for (DecorateModuleListModel decorateModuleListModel : decorateModuleListModels) {
                        lists.add(decorateModuleListModel);
                    }
                }
            }

            // Replaces the normal rows (flag true), then resets all paging state so page 0 of
            // products loads whatever the earlier state was.
            adapter.updateNormalData(lists, true);
            curturnPage = 0;
            isLoadAll = false;
            isLoadSuccess = true;
            getSvipProductRecommendList(false, false);

            // The server's flag updates both the title and the cached user info, which initView
            // reads the next time the screen opens.
            if (!TextUtils.isEmpty(response.getIsSvip()) && response.getIsSvip().equals("1")) {
                mNavbar.setTitle(R.string.svip_nav_title);
                UserSpreManager.getInstance().getUserInfoResponseCache().setIsSvip(response.getIsSvip());
            } else {
                mNavbar.setTitle(R.string.svip_nav_title_buy);
                UserSpreManager.getInstance().getUserInfoResponseCache().setIsSvip(response.getIsSvip());
            }
            List<GetPurchaseSvipPageBuySvipModel> svipSettingsBeans = response.getSvipSettings();
            if (svipSettingsBeans != null && svipSettingsBeans.size() > 0) {
                // The first plan becomes the default svipSettingId and payAmount until a buy or
                // renewal click picks another one.
                GetPurchaseSvipPageBuySvipModel svipSettingsBean = svipSettingsBeans.get(0);
                svipSettingId = String.valueOf(svipSettingsBean.getSvipSettingId());
                payAmount = svipSettingsBean.getPrice();
            }

            if (activityPV == null) {
                activityPV = StatisticalDataAPI.sharedInstance().getPVforPvKey(SuperVIPActivity.this.hashCode());
            }

            if (activityPV != null) {
                List<AdBrandListModel> adBrandListModels = response.getSvipAds();
                // The list is cleared first so repeated loads don't keep beans for ads no longer
                // shown; each ad's list index is recorded as its position.
                adPageViewDetailBeans.clear();
                for (int i = 0; i < adBrandListModels.size(); i++) {
                    AdBrandListModel item_adBrand = adBrandListModels.get(i);
                    PageViewDetailBean adPageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            activityPV.getPv_id(), "4", item_adBrand.getId(), String.valueOf(i),UserSpreManager.getInstance().getDeviceId(), item_adBrand);
                    StatisticalDataAPI.sharedInstance().trackPVDetail(adPageViewDetailBean);
                    adPageViewDetailBeans.add(adPageViewDetailBean);
                }
            }
            // Progress closes only after the adapter, navigation bar and tracking are updated.
            SuperVIPActivity.this.closeProgress();
        }

        @Override
        public void fialed(String message, String code) {
            SuperVIPActivity.this.closeProgress();
            // Tapping the error view reaches onErrorClick, which closes the activity.
            showError(R.id.ll_error, R.drawable.icon_error, "请检查网络!","",true);
        }
    };
    ResponseResultListener callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {
        @Override
        public void success(ReceiveCouponResponse response) {
            // The page is reloaded so the coupon row reflects its new state; the second toast
            // shows either the success text or the server's content message.
            SuperVIPActivity.this.showProgress();
            ToastUtil.showToast("领取优惠券成功");
            getPurchaseSvipPageInfo();
            if (response.isMark() && response.isCanReceive()) {
                ToastUtil.showToast("领取成功");
            } else {
                ToastUtil.showToast(response.getContent());
            }
        }

        @Override
        public void fialed(String message, String code) {
            SuperVIPActivity.this.closeProgress();
        }
    };
    /**
     * 领取每月积分
     */
    private ResponseResultExtendListener<String> callback_svipRecMonthIntegral = new ResponseResultExtendListener<String>() {
        @Override
        public void success(String str, String value, String from, String extraData) {
            // Tells the adapter the monthly integral was claimed so its row updates without a page
            // reload.
            adapter.setSvipRecMonthIntegralSuccess();
            ToastUtil.showToast("领取积分成功");
            SuperVIPActivity.this.closeProgress();
        }

        @Override
        public void fialed(String message, String code) {
            SuperVIPActivity.this.closeProgress();
        }
    };
    ResponseResultListener callback_paytype = new ResponseResultListener<List<PayTypeModel>>() {
        @Override
        public void success(List<PayTypeModel> paytype) {
            boolean mark = false;
            // The last entry the server marks as default wins and sets payId and seType; the flags
            // of all other entries are cleared, so only one row shows as selected.
            for (PayTypeModel payType : paytype) {
                if (payType.getDefaultPay()) {
                    payId = payType.getPayId();
                    seType = payType.getSeType();
                    payType.setDefaultPay(true);
                    mark = true;
                } else {
                    payType.setDefaultPay(false);
                }
            }
            // With no server default, the entry whose payId is "2" is selected. If there is none,
            // payId keeps its earlier value, which may be empty, and suerPay then asks the user to
            // choose a method.
            if (!mark) {
                for (PayTypeModel payType : paytype) {
                    if (payType.getPayId().equals("2")) {
                        payType.setDefaultPay(true);
                        payId = payType.getPayId();
                        seType = payType.getSeType();
                    }
                }
            }
            // Clears the backing list so that initPayType holds only this response.
            listPaytype.clear();
            initPayType(paytype);
            SuperVIPActivity.this.closeProgress();
            // A new dialog is built each time with the current payAmount, and it is skipped when
            // the activity is finishing so no window attaches to a closing activity.
            if (!isFinishing()) {
                payTypeDialog = new PayTypeDialog(getActivity(), payTypeAdapter, "开通服务：开通SVIP会员", "SVIP会员服务一经开通不支持取消/退款，敬请谅解", payAmount, surePayListener);
                payTypeDialog.show();
            }
        }

        @Override
        public void fialed(String message, String code) {
            SuperVIPActivity.this.closeProgress();
        }
    };

    /**
     * Selected pay method; payId also picks the payment branch in callback_surespay.
     */
    private String payId = "";
    private String payAmount = "";
    /**
     * Plan id and price (payAmount) sent with the order, set by a buy click, a renewal pick or the
     * first plan of the page response.
     */
    private String svipSettingId = "";
    private String seType = "";
    /**
     * Backing list for payTypeAdapter, sorted before each refill.
     */
    private List<PayTypeModel> listPaytype = new ArrayList<>();

    AdapterClickListener<PayTypeModel> adapterClickListener = new AdapterClickListener<PayTypeModel>() {
        @Override
        public void setOnItemClickListener(int position, PayTypeModel model) {
            // The match uses both payId and seType, so two entries with the same payId but
            // different seType stay distinct; the matched row becomes the only default and its ids
            // are stored.
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel payimodel = payTypeAdapter.get(i);
                if (model.getPayId().equals(payimodel.getPayId()) && model.getSeType().equals(payimodel.getSeType())) {
                    payId = model.getPayId();
                    seType = model.getSeType();
                    payimodel.setDefaultPay(true);
                } else {
                    payimodel.setDefaultPay(false);
                }
            }
            payTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public void setOnViewClickListener(PayTypeModel viewId) {
            // Tapping a row's inner view applies the same single-selection rule as tapping the
            // row.
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel payimodel = payTypeAdapter.get(i);
                if (viewId.getPayId().equals(payimodel.getPayId()) && viewId.getSeType().equals(payimodel.getSeType())) {
                    payId = viewId.getPayId();
                    seType = viewId.getSeType();
                    payimodel.setDefaultPay(true);
                } else {
                    payimodel.setDefaultPay(false);
                }
            }
            payTypeAdapter.notifyDataSetChanged();
        }
    };

    PayTypeDialog.SurePayListener surePayListener = new PayTypeDialog.SurePayListener() {
        @Override
        public void suerPay(String pwd) {
            // An empty payId means no method was selected, so no order is sent.
            if (TextUtils.isEmpty(payId)) {
                ToastUtil.showToast("请选择支付方式");
                return;
            }

            showProgress();
            // The dialog is dismissed before the order request so it can't be confirmed twice
            // while progress shows.
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                payTypeDialog.dismiss();
            }

            Tool.getIP(getActivity());
            Tool.getAppVersion(getActivity(), false);
            Tool.getChannelName(getActivity());
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            // The order carries the member, plan, price and method picked earlier; its response
            // goes to callback_surespay.
            UserManager.submitSvipOrderPayment(new SubmitDepositOrderPaymentOfSvipRequest(memberId,svipSettingId,payAmount,payId), callback_surespay);

        }
    };

    ResponseResultExtendListener<OrderPaymentResponse> callback_surespay = new ResponseResultExtendListener<OrderPaymentResponse>() {
        @Override
        public void success(final OrderPaymentResponse returnMsg, String value, String from, String extraData) {
            // Progress closes before handing off to a payment app or page. The outcome arrives
            // later through mHandler, payWXResult or the opened web page.
            SuperVIPActivity.this.closeProgress();
            if (payId.equals("1")) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks until the payment ends, so it runs on its own thread and
                        // sends its result map to mHandler as message 1.
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(returnMsg.getOrderStr(), true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (payId.equals("2")) {
                // The app id comes from the order response, and registration happens before the
                // install check and sendReq.
                iwApi = WXAPIFactory.createWXAPI(getActivity(), returnMsg.getAppid(), true);
                iwApi.registerApp(returnMsg.getAppid());
                boolean isPaySupported = iwApi.isWXAppInstalled();
                if (isPaySupported) {
                    // Every PayReq field is copied from the server's order response; nothing is
                    // computed locally.
                    final PayReq request = new PayReq();
                    request.appId = returnMsg.getAppid();
                    request.partnerId = returnMsg.getPartnerId();
                    request.prepayId = returnMsg.getPrepayId();
                    request.packageValue = returnMsg.getPackageName();
                    request.nonceStr = returnMsg.getNonceStr();
                    request.timeStamp = returnMsg.getTimeStamp();
                    request.sign = returnMsg.getSign();
                    iwApi.sendReq(request);
                } else {
                    ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
                }
            } else if (payId.equals("3")) {

            } else if (payId.equals("9")) {
                // A payUrl opens in WebActivity_ and this activity finishes; otherwise the
                // uniqueOrderNo is passed to UPPayAssistEx.startPay.
                if (!TextUtils.isEmpty(returnMsg.getPayUrl())) {
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("URL", returnMsg.getPayUrl());
                    startActivity(intent);
                    finish();
                } else {
                    UPPayAssistEx.startPay(getActivity(), null, null, returnMsg.getUniqueOrderNo(), "00");
                }
            } else if (payId.equals("5")) {
                // An mweb_url opens in WebActivity_ and this activity finishes; without one,
                // nothing happens after progress closes.
                if (!TextUtils.isEmpty(returnMsg.getMweb_url())) {
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("URL", returnMsg.getMweb_url());
                    startActivity(intent);
                    finish();
                }
            }
        }

        @Override
        public void fialed(String message, String code) {
            SuperVIPActivity.this.closeProgress();
        }
    };

    /**
     * Appends to listPaytype, which callback_paytype cleared just before, then sorts it and loads
     * the adapter.
     */
    void initPayType(List<PayTypeModel> payType) {
        listPaytype.addAll(payType);
        initPayAdapter();
    }

    /**
     * 支付宝异步回调
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Success broadcasts SvipBuySuccessEvent, closes the renewal dialog if one
                        // was built and reloads the page, the same steps payWXResult runs.
                        EventBus.getDefault().post(new SvipBuySuccessEvent());
                        if (svipRenewalBuyDialog != null) {
                            svipRenewalBuyDialog.dismiss();
                        }
                        getPurchaseSvipPageInfo();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Renewal plans from getSvipBuyPage; renewalClickListen reuses the dialog only while this list
     * is non-empty.
     */
    private List<GetPurchaseSvipPageBuySvipModel> getSvipBuyPageDataList;
    private SvipRenewalBuyDialog svipRenewalBuyDialog;

    private void getPurchaseSvipPageInfo() {
        this.showProgress();
        UserManager.getPurchaseSvipPage(callback_getuserinfo);
    }

    private void getcouponByid(String couponId) {
        this.showProgress();
        // Receives the coupon by id; the result goes to callback_getcouponbyid, whose failure
        // branch only closes progress.
        UserManager.addReceiveCoupon("0", "", couponId, "", new PostSubscriber<ReceiveCouponResponse>().getSubscriber(callback_getcouponbyid));

    }

    /**
     * 领取每月积分
     */
    private void svipRecMonthIntegral() {
        this.showProgress();
        UserManager.svipRecMonthIntegral(callback_svipRecMonthIntegral);
    }

    /**
     * SVIP开通套餐列表
     */
    private void getSvipBuyPage() {
        this.showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UserinfoResquest getSvipBuyPage = new UserinfoResquest(memberId);
        // On success a new SvipRenewalBuyDialog is built from the plans and shown, replacing any
        // earlier one; an empty or null plan list shows nothing.
        addSubscription(new InterfaceManager().getSvipBuyPage(getSvipBuyPage, new ResultResponseListener<GetSvipBuyPageResponse>() {
            @Override
            public void success(GetSvipBuyPageResponse response, String value, String from, String extraData) {
                SuperVIPActivity.this.closeProgress();
                if (response != null) {
                    getSvipBuyPageDataList = response.getSvipSettings();
                    if (getSvipBuyPageDataList != null && getSvipBuyPageDataList.size() > 0) {
                        if (!isFinishing()) {
                            svipRenewalBuyDialog = new SvipRenewalBuyDialog(SuperVIPActivity.this, getSvipBuyPageDataList, new SvipRenewalBuyDialog.SvipRenewalBuyListener() {
                                @Override
                                public void svipRenewalBuy(String svipSettingId, String price) {
                                    // A plan picked in the dialog sets svipSettingId and
                                    // payAmount, then starts the same pay-type flow as
                                    // buySVIPClickListen.
                                    SuperVIPActivity.this.svipSettingId = svipSettingId;
                                    payAmount = price;
                                    getpayType();
                                }
                            });
                            svipRenewalBuyDialog.show();
                        }
                    }
                }
            }

            @Override
            public void fialed(String message, String code, boolean readCache) {
                SuperVIPActivity.this.closeProgress();
            }
        }));
    }

    private void getpayType() {
        SuperVIPActivity.this.showProgress();
        // Fetches the available pay methods; callback_paytype selects a default and opens the
        // dialog.
        UserManager.getPayType("", "", new PostSubscriber<List<PayTypeModel>>().getSubscriber(callback_paytype));
    }

    private void initPayAdapter() {
        // Sorted with PayTypeModelComparator before the adapter is cleared and refilled, so the
        // dialog lists methods in that order.
        Collections.sort(listPaytype, new PayTypeModelComparator());
        payTypeAdapter.clear();
        payTypeAdapter.addAll(listPaytype);
    }

    public void setTabLayoutTabMode(int size) {
    }

    StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * When false, the next onTabSelected or onTabReselected only recolors the tabs and sets it
     * back to true, without reloading; setupTabLayout sets it from isAdd.
     */
    boolean isNeedNotify = true;
    /**
     * Loads one page of recommended products for productTypeId and page curturnPage. The first
     * successful response also builds the product header and tabs. isLoadMore advances the page,
     * and isfromOut scrolls the list to the header after loading.
     */
    public synchronized void getSvipProductRecommendList(final boolean isLoadMore, final boolean isfromOut) {
        // Runs only when no request is pending and paging hasn't ended; callers that switch
        // category reset both flags and curturnPage first.
        if (isLoadSuccess && !isLoadAll) {
            if (isLoadMore) {
                curturnPage++;
            }
            // Cleared here and set back in both callbacks, so scroll events arriving in between
            // skip this method.
            isLoadSuccess = false;
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            GetSvipProductRecommendListRequest request = new GetSvipProductRecommendListRequest();
            request.setCurrentPage(curturnPage+"");
            request.setMemberId(memberId);
            request.setProductTypeId(productTypeId);
            addSubscription(new InterfaceManager().getSvipProductRecommendList(request, new ResultResponseListener<GetSvipProductRecommendListResponse>() {
                @Override
                public void success(GetSvipProductRecommendListResponse response, String value, String from, String extraData) {
                    isLoadSuccess = true;
                    // The first response with categories adds a header row holding the tab list
                    // and builds the pinned tabs with isAdd true, so later tab taps reload
                    // products.
                    if(!isInitProductTop) {
                        if (response.getProductTypeList() != null && response.getProductTypeList().size() > 0) {
                            canShowTabStatic = true;
                            List<Object> list = new ArrayList<>();
                            SuperVipProductTopModel topModel = new SuperVipProductTopModel();
                            topModel.setTabList(response.getProductTypeList());
                            list.add(topModel);
                            adapter.updateNormalData(list, false);
                            isInitProductTop = true;
                            // The first category becomes the filter for later pages, although this
                            // response's products are still shown.
                            productTypeId = response.getProductTypeList().get(0).getId();
                            productTypeList.addAll(response.getProductTypeList());
                            setupTabLayout(productTypeList, 0,false,  true);
                        } else {
                            // With no categories but some products, an empty header is added and
                            // the pinned tabs are hidden; canShowTabStatic false keeps them
                            // hidden.
                            if (response.getProductCustomList() != null && response.getProductCustomList().size() > 0) {
                                List<Object> list = new ArrayList<>();
                                list.add(new SuperVipProductTopModel());
                                adapter.updateNormalData(list, false);
                                canShowTabStatic = false;
                                mTabLayoutStatic.setVisibility(View.GONE);
                                isInitProductTop = true;
                            } else {
                                // With neither categories nor products, the method returns before
                                // listing anything; isInitProductTop stays false, so the next
                                // response tries to build the header again.
                                canShowTabStatic = false;
                                return;
                            }
                        }
                    }
                    if(rvSvip == null) return;
                    List<Object> list = new ArrayList<>();
                    list.addAll(response.getProductCustomList());
                    // The listener's value supplies the page size, defaulting to "10" when empty.
                    if (TextUtils.isEmpty(value)) {
                        pageSize = "10";
                    } else {
                        pageSize = value;
                    }
                    totalPage = response.getProductCustomList().size();
                    // A short page ends paging. Page 0 with no items shows EmptyPage, and a later
                    // short page below 10 gets NomoreData. For example, 4 items on page 2 with
                    // pageSize "10" append NomoreData and set isLoadAll.
                    if(response.getProductCustomList().size() < Integer.valueOf(pageSize)) {
                        if(curturnPage == 0 && response.getProductCustomList().size() == 0) {
                            list.add(new EmptyPage());
                        }else if(response.getProductCustomList().size() < 10){
                            list.add(new NomoreData());
                        }
                        isLoadAll = true;
                    }
                    // Page 0 replaces the product rows; later pages append to them.
                    if (curturnPage == 0) {
                        adapter.updateProduct(list, true);
                    } else {
                        adapter.updateProduct(list, false);
                    }
                    // For tab switches, the scroll puts the product header 50 dp above the top
                    // edge of the list (negative offset).
                    if(isfromOut) {
                        if(adapter.getProductTopPosition() != -1) {
                            staggeredGridLayoutManager.scrollToPositionWithOffset(adapter.getProductTopPosition(), -Utils.dip2px(getActivity(), 50));
                        }
                    }
                }
                @Override
                public void fialed(String message, String code, boolean readCache) {
                    // Failure allows requests again. On page 0 with the header present, an
                    // EmptyPage replaces the products; a failed later page leaves the list as it
                    // is, and curturnPage keeps its advanced value.
                    isLoadSuccess = true;
                    if(curturnPage == 0 && isInitProductTop) {
                        List<Object> list = new ArrayList<>();
                        list.add(new EmptyPage());
                        adapter.updateProduct(list, true);
                        if(isfromOut) {
                            if(adapter.getProductTopPosition() != -1) {
                                staggeredGridLayoutManager.scrollToPositionWithOffset(adapter.getProductTopPosition(), -Utils.dip2px(getActivity(), 50));
                            }
                        }
                    }
                }
            }));
        }
    }

    /**
     * True only after the first product response returned categories; the scroll listener requires
     * it before showing the pinned tabs.
     */
    boolean canShowTabStatic = false;
    /**
     * Builds the pinned tabs the first time a non-empty list arrives, then selects fromPosition
     * when isAnim is true. isAdd decides whether the resulting selection callback reloads
     * products.
     */
    public void setupTabLayout(final List<SvipProductRecommendListTopBean> mTbList, int fromPosition, boolean isAnim, boolean isAdd) {
        isNeedNotify = isAdd;
        // Tabs and listener are created only on the first call with a non-empty list; later calls
        // only reapply type, width and selection.
        if (mTabLayoutStatic.getTabCount() <= 0) {
            if (mTbList.size() > 0) {
                setTabLayoutTabMode(mTbList.size());
                View view;
                for (int i = 0; i < mTbList.size(); i++) {
                    view = getTabView(i, mTbList.get(i).getName());
                    TabLayout.Tab tab = mTabLayoutStatic.newTab().setCustomView(view);
                    // The first tab is added as selected before the listener is attached, so no
                    // load is triggered, and getTabView has already colored it.
                    mTabLayoutStatic.addTab(tab, i == 0);
                }
                mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(SuperVIPActivity.this, 0), Utils.dip2px(SuperVIPActivity.this, 0));
                mTabLayoutStatic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Recolors every tab: the selected one gets color_ff5050 with its line
                        // visible, and the rest get color_333333 with the line hidden; the
                        // tab-count checks guard getTabAt.
                        for (int i = 0; i < mTbList.size(); i++) {
                            if (i == tab.getPosition()) {
                                if (mTabLayoutStatic.getTabCount() > i) {
                                    ((TextView) (mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle))).setTextColor(getResources().getColor(R.color.color_ff5050));
                                    mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mTabLayoutStatic.getTabCount() > i) {
                                    ((TextView) (mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle))).setTextColor(getResources().getColor(R.color.color_333333));
                                    mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.line).setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        // A user tap reloads page 0 of the tapped category and scrolls to the
                        // header. A selection made by productCategoryClick arrives with
                        // isNeedNotify false, so it only recolors and re-arms the flag.
                        if(isNeedNotify) {
                            if (productTypeList.size() > tab.getPosition()) {
                                LogUtil.E("dkskdfk", "fgdssg");
                                adapter.updateTableItem(tab.getPosition());
                                curturnPage = 0;
                                isLoadAll = false;
                                isLoadSuccess = true;
                                productTypeId = productTypeList.get(tab.getPosition()).getId();
                                getSvipProductRecommendList(false, true);
                            }

                        }else {
                            isNeedNotify = true;
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        // Selecting the tab that is already selected lands here, so the same
                        // reload-or-skip rule applies and a programmatic reselect still resets
                        // isNeedNotify.
                        if(isNeedNotify) {
                            if (productTypeList.size() > tab.getPosition()) {
                                adapter.updateTableItem(tab.getPosition());
                                curturnPage = 0;
                                isLoadAll = false;
                                isLoadSuccess = true;
                                productTypeId = productTypeList.get(tab.getPosition()).getId();
                                getSvipProductRecommendList(false, true);
                            }

                        }else {
                            isNeedNotify = true;
                        }
                    }
                });
            }
        }
        // Type and screen width are applied on every call, not only when tabs are built.
        mTabLayoutStatic.setType(2);
        mTabLayoutStatic.setRealTablayoutWidth(Tool.getScreenWidth(this));
        // Selection happens only when a tab exists at fromPosition.
        if (isAnim) {
            if (mTabLayoutStatic.getTabCount() > fromPosition) {
                mTabLayoutStatic.getTabAt(fromPosition).select();
            }
        }
    }

    public View getTabView(int i, String name) {
        // Each tab uses a custom view; index 0 is colored as selected up front because its initial
        // selection never passes through the listener.
        View v = LayoutInflater.from(SuperVIPActivity.this).inflate(R.layout.item_svip_product_tab, null);
        TextView mHomeTitle = (TextView) v.findViewById(R.id.homeTitle);
        mHomeTitle.setTextSize(14);

        if (i == 0) { // 第一个默认选中
            mHomeTitle.setTextColor(getResources().getColor(R.color.color_ff5050));
            v.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        mHomeTitle.setText(name);

        return v;
    }

    @Subscribe
    public void payWXResult(PayResultListener listener) {
        // A payResult of 0 is handled as success, with the same broadcast, dialog dismissal and
        // reload as the mHandler branch; any other value is ignored here.
        if (listener.payResult == 0) {
            EventBus.getDefault().post(new SvipBuySuccessEvent());
            if (svipRenewalBuyDialog != null) {
                svipRenewalBuyDialog.dismiss();
            }
            getPurchaseSvipPageInfo();
            ToastUtil.showToast("支付成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void svipChange(CouponGiveSuccessEvent couponGiveSuccessEvent) {

        // A CouponGiveSuccessEvent reloads the whole page on the main thread.
        getPurchaseSvipPageInfo();
    }

    @Override
    protected void onErrorClick(View view) {
        super.onErrorClick(view);
        // After the base handling, the activity closes instead of retrying the load.
        finish();
    }
    /**
     * Adds spacing only around product cells, so the module and header rows above them keep their
     * own layout.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private Paint dividerPaint;

        public SpacesItemDecoration(int space, Context context) {
            // Each side gets half the spacing, so two neighbouring cells together make one full
            // gap.
            this.space = space / 2;
            dividerPaint = new Paint();
            dividerPaint.setColor(context.getResources().getColor(R.color.color_dddddd));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            parent.getLayoutManager();
            int position = parent.getChildAdapterPosition(view);
            parent.getAdapter().getItemCount();
            // Rows counted by getDataDefault() come before getObjects(); subtracting them maps an
            // adapter position into that list.
            int headerCount = (1001 == adapter.getType()) ? adapter.getDataDefault().size() : adapter.getDataDefault().size();
            if (adapter != null && adapter.getObjects() != null) {
                int index = position - headerCount;
                // Only product beans get offsets; other rows keep zero insets, and out-of-range
                // positions, including negative ones, are skipped.
                if (index >= 0 && adapter.getObjects().size() > index) {
                    if (adapter.getObjects().get(index) instanceof SvipProductRecommendListBean) {
                        // Example: a spacing of 10 px gives 5 px on the left and right and 10 px
                        // below, so two columns are 10 px apart.
                        outRect.left = space;
                        outRect.right = space;
                        outRect.bottom = space * 2;
                    }
                }
            }
        }
    }

    @Override
    public String getColumnType() {
        // The null and empty values returned here mean no column, value, merchant, URL or extra
        // properties are reported for this screen.
        return null;
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public String getPageType() {
        // Fixed page type reported for this screen in tracking.
        return "76";
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    public String getColumnId() {
        return null;
    }
}
