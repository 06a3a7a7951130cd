package com.syravo.xg.fragments;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.H5PluginManager;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.models.PreferentialDialogModel;
import com.syravo.xg.models.ProductCouponMapModel;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.GetProductRelativeCouponInfoRequest;
import com.syravo.xg.network.models.responses.GetProductRelativeCouponInfoResponse;
import com.syravo.xg.network.models.responses.NewUserCoupon;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.video.VideoAndImageLoader;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MemberShareProfitDialog;
import com.syravo.xg.views.widget.dialog.NewUserCouponDialog;
import com.syravo.xg.views.widget.dialog.PorductDetailCouponDialog;
import com.syravo.xg.views.widget.dialog.PreferentialDialog;
import com.syravo.xg.views.widget.dialog.ServiceExplainDialog;
import com.syravo.xg.views.widget.nestedoverscroll.NestedOverScrollView;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ProductdetailsFragment extends BaseStatisticalFragment {

    WebView mWebview;
    Banner banner;
    private boolean isCollect;//是否收藏
    private VideoAndImageLoader videoAndImageLoader;
    ClassicsHeader classicsHeader;
    SmartRefreshLayout refreshLayout;

    private String productId;
    private String liveSceneId;
    NestedOverScrollView myScrollView;

    ServiceExplainDialog serviceDialog;
    private ProductModel productModel;

    GetProductRelativeCouponInfoResponse getProductRelativeCouponInfoResponse;
    private ProductinfolistResponse dataMap;

    PorductDetailCouponDialog porductDetailCouponDialog;
    PreferentialDialog preferentialDialog;// 优惠券弹窗view

    private BannerUtil bannerUtil;

    //初始化控件
    public void afterView() {
        // The status-bar block runs only above KitKat (API 20 and up); the transparent colour is
        // applied only from Lollipop (API 21), but text colour is set on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, getActivity(), true);
        classicsHeader.setArrowResource(R.drawable.ico_down_arrow);
        classicsHeader.setEnableLastTime(false);
        refreshLayout.setOnRefreshListener(layout -> {
            // finishRefresh(0) closes the header at once, so the pull-down acts only as a gesture
            // that opens the footprint dialog; nothing is reloaded here.
            refreshLayout.finishRefresh(0);
            showPorductTopFootprintDialog();
        });
        refreshLayout.setDragRate(0.7f);
        // bannerUtil must exist before initBanner and setOnBannerListener, and videoAndImageLoader
        // before initBanner, so these steps stay in this order.
        bannerUtil = new BannerUtil(getActivity(), banner);
        setToolbarTitle("");
        initWebview();
        initView();
        refreshData();
        videoAndImageLoader = new VideoAndImageLoader(videoBtnClickListener);
        bannerUtil.initBanner(videoAndImageLoader);
        bannerUtil.setOnBannerListener(bannerListener);

        initTagflow();
        initEvent();
        // The live-product view is shown only when a live scene id is present; null or empty skips
        // it.
        if (!TextUtils.isEmpty(liveSceneId)) {
            liveProductShow();
        }

    }

    //初始化商品详情网页
    private void initWebview() {
        WebSettings settings = mWebview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);//允许混合内容
        }
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        // The default agent gets an app marker appended, e.g. "<default UA>
        // syravo/android/29/<app version>" on API 29.
        settings.setUserAgentString(mWebview.getSettings().getUserAgentString() + "    syravo/android/"
                + Build.VERSION.SDK_INT + "/" + Tool.getAppVersion(getActivity(), true));
        // Page scripts reach native code through the name "H5PluginManager", so that string must
        // match what the pages call.
        mWebview.addJavascriptInterface(new H5PluginManager((BaseActivity) getActivity(), myScrollerLister), "H5PluginManager");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //网页内的链接在新页面打开
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("ActionbarTitle", "");
                    intent.putExtra("URL", url);
                    getActivity().startActivity(intent);
                }
                // Returning true always cancels in-place navigation: every link opens in
                // WebActivity_, and if the fragment has no activity the link is just dropped.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                String title = view.getTitle();
                // "rror" matches both "Error" and "error" in the title; any of these titles hides
                // the view, but keeps its space (INVISIBLE).
                if (!title.equals("网页无法打开") && !title.contains("rror") && !title.equals("找不到网页")) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title callback can arrive after mWebview has been cleared, so it bails out
                // on null.
                if (mWebview == null) {
                    return;
                }
                // Unlike onPageStarted, an error title here removes the view from layout (GONE);
                // any other title, including an empty one, shows it.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    mWebview.setVisibility(View.GONE);
                } else {
                    mWebview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Data is pushed to the page only when loading reports 100 percent.
                if (newProgress > 99) {
                    sendH5data(mWebview);
                }
            }
        });
    }


    //====================按钮事件处理==================
    void goShop(View view) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String type = UserSpreManager.getInstance().getLoginResponseCache().getType();
        switch (view.getId()) {
            case R.id.rl_money://跑马灯
            case R.id.rl_trail_money://跑马灯
            case R.id.tv_day://跑马灯
                dayGoShop();
                break;
            case R.id.rl_more_rules:
                canshuMessage();
                break;
            case R.id.img_svip://SVIPLogo点击跳转
            case R.id.mSvipView://SVIPLogo点击跳转
                // Login is required when there is no member id or the type is "4"; otherwise the
                // SVIP page opens.
                if (TextUtils.isEmpty(memberId) || "4".equals(type)) {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.returnBlack://返回
                finishBlack();
                break;
            case R.id.imgRight1:
                setShare();
                break;
            case R.id.imgRight2://右收藏
                // Collecting needs a user id and a member type other than "4"; type "3" is sent to
                // phone binding instead of collecting.
                if (!TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) && !"4".equals(UserSpreManager.getInstance().getMemberType())) {
                    if (UserSpreManager.getInstance().getMemberType().equals("3")) {//游客
                        Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                        intent.putExtra("resultLogin", true);
                        intent.putExtra("visitor", true);
                        intent.putExtra("hindeRegist", false);
                        startActivity(intent);
                    } else {//收藏
                        // isCollect picks remove or add; both report to callback_collect, and the
                        // tracking call below fires for either.
                        if (isCollect) {
                            Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_collect);
                            UserManager.deleteRemindSale(productId, "2", subscriber);
                        } else {
                            Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_collect);
                            UserManager.addRemindSale(EnumRemindType.GoodsSale, productId, subscriber);
                        }
                        StatisticalDataAPI.sharedInstance().trackPVAction(this.hashCode(), UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), "3", productId, UserSpreManager.getInstance().getDeviceId());
                    }
                } else {
                    Intent intenttt = new Intent(getActivity(), LoginNewActivity_.class);
                    intenttt.putExtra("resultLogin", true);
                    startActivity(intenttt);
                }
                break;

            case R.id.imgProductCoupon://优惠券
                // showPorductDetailCouponDialog reads dataMap and its coupon map without checks,
                // so these guards must stay; an empty coupon list opens nothing.
                if(dataMap == null) return;
                if(dataMap.getProductCouponMap() == null) return;
                if(dataMap.getProductCouponMap().getProductCouponList().size() == 0) return;
              showPorductDetailCouponDialog();
                break;
            case R.id.imageView4:
            case R.id.imageView5:
            case R.id.imageView6:
                getProductRelativeCouponInfo();
                break;
            case R.id.gototop://回到顶部
                setGototop();
                break;
            case R.id.tvShareProfit:
            case R.id.iv_member_share_profit:  //分享赚
                // showRuleDialog reads productModel directly, so it is called only once the model
                // is loaded and its rule text is non-empty.
                if (productModel != null && !TextUtils.isEmpty(productModel.getNovaPlanAmountRuleH5())) {
                    showRuleDialog();
                }
                break;
            case R.id.tv_shop_go://去购物
            case R.id.rl_shop://去购物
                intentMechat();
                break;
            case R.id.relaServer:
                showService();
                break;
            case R.id.relaLookPingjia:
                lookAllpingjia();
                break;
            case R.id.relaAddress:
                changeAddress();
                break;
        }
    }

    public void getProductRelativeCouponInfo() {
        showProgress();
        GetProductRelativeCouponInfoRequest request = new GetProductRelativeCouponInfoRequest();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.setId(""+productId);
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().getProductRelativeCouponInfo(request, new ResultResponseListener<GetProductRelativeCouponInfoResponse>() {
            @Override
            public void success(GetProductRelativeCouponInfoResponse data, String nextStep, String errCode, String errMsg) {
                // The response is stored before showing because showPreferentialDialog reads this
                // field, not the argument.
                getProductRelativeCouponInfoResponse = data;
                closeProgress();
                showPreferentialDialog();

            }

            @Override
            public void fialed(String errCode, String errMsg, boolean bShow) {
                closeProgress();
            }
        }));

    }

    /**
     * 显示商品优惠
     */
    private void showPorductDetailCouponDialog() {
        // One dialog is created and reused; its title and list are set again on every open, after
        // show(), so they follow the current dataMap.
        if (porductDetailCouponDialog == null) {
            porductDetailCouponDialog = new PorductDetailCouponDialog(getActivity());
        }
        porductDetailCouponDialog.show();
        ProductCouponMapModel productCouponMap  = dataMap.getProductCouponMap();
        porductDetailCouponDialog.setSubTitle(productCouponMap.getTips());
        porductDetailCouponDialog.setAdapterData(productCouponMap.getProductCouponList());
    }

    /**
     * 分享赚弹窗
     */
    public void showRuleDialog() {
        MemberShareProfitDialog memberShareProfitDialog = new MemberShareProfitDialog(getActivity());
        memberShareProfitDialog.show();
        memberShareProfitDialog.setContent(productModel.getNovaPlanAmountRuleH5());
    }

    void setGototop() {
        // Stopping any running fling first keeps its momentum from carrying the view away from the
        // top after scrollTo.
        myScrollView.fling(0);
        setAlpha(0);
        myScrollView.scrollTo(0, 0);
    }

    public void showService() {
        if (dataMap != null && dataMap.getDataMap() != null) {
            // A new service dialog is built on each tap, and only when the response and its data
            // map are present.
            serviceDialog = new ServiceExplainDialog(getActivity(),dataMap.getProductServiceList());
            serviceDialog.show();
        }
    }

    /**
     * 显示优惠券弹窗
     */
    public void showPreferentialDialog() {
        // Both the coupon response and the product data are needed; if either is missing no dialog
        // is shown or updated.
        if (getProductRelativeCouponInfoResponse == null) return;
        if (dataMap == null || dataMap.getPreferentialInfoMap() == null) return;
        // The list mixes item types; sections are added in this order: activity, coupon list,
        // new-user entry, claimable coupons, claimed coupons.
        List list = new ArrayList<>();

        //满返卡券
        if("2".equals(getProductRelativeCouponInfoResponse.getShowFlag())||"1".equals(getProductRelativeCouponInfoResponse.getShowFlag())){
            PreferentialDialogModel.ActivityBean activityBean = new PreferentialDialogModel.ActivityBean();
            activityBean.setActivityBeginTime(getProductRelativeCouponInfoResponse.getActivityBeginTime());
            activityBean.setActivityEndTime(getProductRelativeCouponInfoResponse.getActivityEndTime());
            activityBean.setActivityType(getProductRelativeCouponInfoResponse.getActivityType());
            activityBean.setPreferentialInfo(getProductRelativeCouponInfoResponse.getPreferentialInfo());
            activityBean.setPreferentialType(dataMap.getPreferentialInfoMap().getPreferentialType());
            activityBean.setPreferentialTypeDesc(getProductRelativeCouponInfoResponse.getPreferentialTypeDesc());
            activityBean.setShowFlag(getProductRelativeCouponInfoResponse.getShowFlag());
            list.add(activityBean);
        }

        //优惠券
        if(getProductRelativeCouponInfoResponse.getPreferentialCouponList() != null && getProductRelativeCouponInfoResponse.getPreferentialCouponList().size()>0){
            // The whole preferential coupon list becomes one entry, while claimable and claimed
            // coupons below become one entry each.
            PreferentialDialogModel.PreferentialCouponList preferentialCouponList = new PreferentialDialogModel.PreferentialCouponList();
            preferentialCouponList.setPreferentialCouponList(getProductRelativeCouponInfoResponse.getPreferentialCouponList());
            list.add(preferentialCouponList);
        }

        //新人优惠券
        if(getProductRelativeCouponInfoResponse.isShowRedReceiveGate() &&
                !TextUtils.isEmpty(getProductRelativeCouponInfoResponse.getRedReceiveContent())){
            PreferentialDialogModel model = new PreferentialDialogModel();
            model.setRedReceiveContent(getProductRelativeCouponInfoResponse.getRedReceiveContent());
            model.setShowRedReceiveGate(getProductRelativeCouponInfoResponse.isShowRedReceiveGate());
            list.add(model);
        }

        //立即领取优惠券
        if(getProductRelativeCouponInfoResponse.getReceiveAbleCouponList() != null &&  getProductRelativeCouponInfoResponse.getReceiveAbleCouponList().size() > 0){
            List<PreferentialDialogModel.ReceiveAbleCoupon> datas = new ArrayList<>();
            for (int i = 0; i < getProductRelativeCouponInfoResponse.getReceiveAbleCouponList().size(); i++){
                PreferentialDialogModel.ReceiveAbleCoupon receiveAbleCoupon = new PreferentialDialogModel.ReceiveAbleCoupon();
                receiveAbleCoupon.setReceiveAbleCoupon(getProductRelativeCouponInfoResponse.getReceiveAbleCouponList().get(i));
                datas.add(receiveAbleCoupon);
            }
            list.addAll(datas);
        }

        //已领取优惠券
        if(getProductRelativeCouponInfoResponse.getReceivedCouponList() != null && getProductRelativeCouponInfoResponse.getReceivedCouponList().size() > 0){
            List<PreferentialDialogModel.ReceivedCoupon> datas = new ArrayList<>();
            for (int i = 0; i < getProductRelativeCouponInfoResponse.getReceivedCouponList().size(); i++){
                PreferentialDialogModel.ReceivedCoupon receivedCoupon = new PreferentialDialogModel.ReceivedCoupon();
                receivedCoupon.setReceivedCoupon(getProductRelativeCouponInfoResponse.getReceivedCouponList().get(i));
                datas.add(receivedCoupon);
            }
            list.addAll(datas);
        }

        // An existing dialog is updated in place only while it is showing; otherwise a new one is
        // built and shown.
        if (preferentialDialog != null && (preferentialDialog == null || preferentialDialog.isShowing())) {
            preferentialDialog.updateData(list);
        } else {
            preferentialDialog = new PreferentialDialog(getActivity(), list, preferentialDialogClickListener);
            preferentialDialog.show();
        }
    }

    public void getNewBagCoupon() {
        String userId = UserSpreManager.getInstance().getUserId();
        String memberType = UserSpreManager.getInstance().getMemberType();
        // No user id sends the user to login, closes the coupon dialog and stops.
        if (TextUtils.isEmpty(userId)) {
            Intent intenttt = new Intent(getActivity(), LoginNewActivity_.class);
            intenttt.putExtra("resultLogin", true);
            intenttt.putExtra("hindeRegist", true);
            startActivity(intenttt);
            if (preferentialDialog != null && preferentialDialog.isShowing()) {
                preferentialDialog.dismiss();
            }
            return;
        } else if (memberType.equals("3") || memberType.equals("2")) {
            // 跳转绑定手机号和激活
            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
            intent.putExtra("visitor", true);
            intent.putExtra("hindeRegist", true);
            startActivity(intent);
            if (preferentialDialog != null && preferentialDialog.isShowing()) {
                preferentialDialog.dismiss();
            }
        } else if (memberType.equals("1")) {
            addCouponAndView();
        }
    }

    void addCouponAndView(){
        showProgress();
        // An empty result means the coupons were already claimed, as the toast says.
        UserManager.addCouponAndView("2",new PostSubscriber<List<NewUserCoupon>>().getSubscriber(new ResponseResultListener<List<NewUserCoupon>>() {
            @Override
            public void success(List<NewUserCoupon> data) {
                if(data.size() == 0){
                    ToastUtil.showToast("您已领取过优惠券，不要太贪心哦~");
                }else{
                    NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog((BaseActivity) getActivity(),"2",data,true);
                    newUserCouponDialog.show();
                    // Closing the new-user dialog fetches coupon info again, so an open
                    // preferential dialog is refreshed through updateData.
                    newUserCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //更新优惠券信息
                            getProductRelativeCouponInfo();
                        }
                    });
                }

            }

            @Override
            public void fialed(String errCode, String errMsgTitle) {
                closeProgress();
            }
        }));
    }

}
