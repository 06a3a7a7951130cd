package com.syravo.xg.fragments;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import com.tencent.smtt.sdk.WebView;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ColorModle;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.models.StandardMapModle;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.SobotinfoRequest;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.network.models.responses.SkuModel;
import com.syravo.xg.network.models.responses.SobotinfoResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.video.MyJzvdStd;
import com.syravo.xg.video.VideoAndImageLoader;
import com.syravo.xg.views.widget.NavBarProductDetail;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;
import com.syravo.xg.views.widget.dialog.SpecificationSelectDialog;
import com.syravo.xg.views.widget.nestedoverscroll.NestedOverScrollView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductdetailsFragment extends BaseStatisticalFragment {
    NavBarProductDetail mToolbar;
    NestedOverScrollView myScrollView;
    TextView tv_day;
    TextView tv_svip_price;
    TextView tv_svip_content;
    MyJzvdStd currenJzvStd;
    private WebView emptyWebview;
    private VideoAndImageLoader videoAndImageLoader;
    private String productId;
    private String day = "";
    private SpecificationSelectDialog selectDialog;
    private BannerUtil bannerUtil;
    private long recLen = 0;
    private boolean fromBottom;
    private boolean addshoppingcar;
    private String activityType = "0";
    private String jumpFlow = "0";
    private ProductModel productModel;
    private ProductinfolistResponse dataMap;
    private List<StandardMapModle> mStandList = new ArrayList<>();
    private CallAlertDialog myAlertDialog;
    private String couponId = ""; //成功点击优惠券的id
    private HashMap<Integer, String> hashMapPosition = new HashMap<>(); //选中的规格

    private StandardMapModle curturnMapModle = new StandardMapModle();

    private long currentTimeFromSystemClock = -1;
    MyHandler myHandler = new MyHandler(this);

    ResponseResultListener callback_addfootprint = new ResponseResultListener<String>() {
        @Override
        public void success(String data) {
            LogUtil.E("success", "success");
        }

        @Override
        public void fialed(String code, String msg) {
            LogUtil.E("fialed", "fialed");
        }
    };

    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse data) {
            userInfo = data;
            hideProgressChild();
        }

        @Override
        public void fialed(String code, String msg) {

        }
    };

    private void refreshTypeData(SkuModel data) {
        productModel.setSalePrice(data.getSalePrice());
        productModel.setTagPrice(data.getTagPrice());
        productModel.setDiscount(data.getDiscount());
        productModel.setStock(data.getStock());
        productModel.setSkuPic(data.getSkuPic());
        // Values in the group the user is currently picking keep their status, and every value in
        // other groups starts disabled. The next loop re-enables those that the chosen SKU still
        // lists.
        HashMap<String, Boolean> mapStatus = new HashMap<>();
        for (StandardMapModle standardMapModle : mStandList) {
            for (ColorModle colorModle : standardMapModle.getPropValueMapList()) {
                // The group is matched by prop id, not by object, because curturnMapModle is a
                // separate instance.
                if (standardMapModle.getPropId() == curturnMapModle.getPropId()) {
                    mapStatus.put(colorModle.getPropValId(), colorModle.isStatus());
                } else {
                    mapStatus.put(colorModle.getPropValId(), false);
                }
            }
        }
        for (StandardMapModle standardMapModle : data.getStandardMapList()) {
            for (ColorModle colorModle : standardMapModle.getPropValueMapList()) {
                // Only ids already collected from mStandList are re-enabled, so values that exist
                // only in the SKU's list are ignored.
                if (mapStatus.containsKey(colorModle.getPropValId())) {
                    mapStatus.put(colorModle.getPropValId(), true);
                }
            }
        }
        for (StandardMapModle standardMapModle : mStandList) {
            for (ColorModle colorModle : standardMapModle.getPropValueMapList()) {
                // Every value visited here was given a key by the first loop, so the lookup finds
                // an entry. Values that share an id across groups share one entry, and the last
                // write wins.
                colorModle.setStatus(mapStatus.get(colorModle.getPropValId()));
            }
        }
        // These times are read before the adapters refresh and passed unchanged to the dialog.
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long beginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long endTime = Long.valueOf(dataMap.getActivityEndTime());

        refreshFlowSelectAdapterAndColorAdapter();
        // The SKU's own SVIP price is used only when it is non-empty and above zero. Otherwise the
        // product-level SVIP price and text are shown.
        if (!TextUtils.isEmpty(data.getSvipSalePrice()) && Double.valueOf(data.getSvipSalePrice()) > 0) {
            this.tv_svip_price.setText("¥" + Tool.formatPrice(data.getSvipSalePrice(), 2));
            this.tv_svip_content.setText(data.getSvipContent());
        } else {
            this.tv_svip_price.setText("¥" + Tool.formatPrice(dataMap.getSvipSalePrice(), 2));
            this.tv_svip_content.setText(dataMap.getSvipContent());
        }

        // The dialog is only updated if it already exists. This method never creates it.
        if (selectDialog != null) {
            selectDialog.setNewData(hashMapPosition, data, fromBottom, addshoppingcar, activityType, currentTime, beginTime, endTime, dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
        }
    }

    /**
     * There is no thread mode here, so this runs on the thread that posted the event. Only the
     * login and cart refresh tags reload the data.
     */
    @Subscribe
    public void refresh(RefreshListener listener) {
        if (listener == null || TextUtils.isEmpty(listener.Tag)) {
            return;
        }
        if ("4LOGINREFRESH".equals(listener.Tag) || "HOMESHOPPINGCARTREFRESH".equals(listener.Tag)) {
            refreshData();
        }
    }

    /**
     * A type "0014" event restarts the current video on the main thread. It does nothing when no
     * player is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBusNormal eventBusNormal) {
        if (eventBusNormal != null && eventBusNormal.getType().equals("0014")) {
            if (currenJzvStd != null) {
                currenJzvStd.definStartVideo();
            }
        }
    }

    /*
     * 更改商品详情Fragment的状态
     * */
    private void changeView() {
        if (myScrollView == null) {
            return;
        }
        // The countdown is not redrawn while the user is touching the view at the bottom of the
        // scroll.
        if (myScrollView.isScrollBottom() && myScrollView.isTouchEvent()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Activity type "11" and a presale audit status of "2" never show the countdown.
        if ("11".equals(activityType)) {
            return;
        }
        if (dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            return;
        }
        // This posts to the UI thread because the block writes to views. The views are
        // null-checked again inside because they may be gone by the time it runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // recLen is cut to int seconds before it is formatted.
                String dayTime = Utils.secToTime((int) recLen);
                if (mToolbar == null || tv_day == null) {
                    return;
                }
                setToolbarSubTitle2(dayTime);
                setPriceColumnStytle();
                showActivityTypeNomal(day + dayTime);
                // For type "101", the day label only changes while the activity has not started
                // yet.
                if (activityType.equals("101")) {
                    if (dataMap.getDataMap().isHasNotStartActivity()) {
                        tv_day.setTextSize(12);
                        // When day equals this literal, the label shows day alone, with no time
                        // after it.
                        if ("\u5df2\u7ed3\u675f".equals(day)) {
                            tv_day.setText(day);
                        } else {
                            tv_day.setText(day + " " + dayTime);
                        }
                    }
                } else {
                    tv_day.setTextSize(12);
                    if ("\u5df2\u7ed3\u675f".equals(day)) {
                        tv_day.setText(day);
                    } else {
                        tv_day.setText(day + " " + dayTime);
                    }
                }
                bottomShoppingViewType();
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Collect state is pushed before the views below are torn down.
        updateCollectForMyCollect();
        if (emptyWebview != null) {
            // The WebView is taken out of its parent before it is destroyed.
            ViewParent parent = emptyWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(emptyWebview);
            }
            emptyWebview.stopLoading();
            emptyWebview.getSettings().setJavaScriptEnabled(false);
            emptyWebview.clearHistory();
            emptyWebview.clearView();
            emptyWebview.removeAllViews();
            emptyWebview.destroy();
        }
        if (videoAndImageLoader != null) {
            videoAndImageLoader.clearGlideCache();
        }
        // bannerUtil is not null-checked, so it must be set before the view is destroyed.
        bannerUtil.endBanner();
        super.onDestroyView();
        // This removes only the callbacks and messages posted with runnable as their token.
        myHandler.removeCallbacksAndMessages(runnable);
        // These references are dropped so the fragment no longer holds its callbacks and
        // listeners.
        onSelectListener = null;
        callback_addshopcar = null;
        callback_alert = null;
        callback_collect = null;
        callback_getcouponbyid = null;
        callback_getCouponByActivityAreaId = null;
        callback_getprovenceFreight = null;
        callback_addfootprint = null;
        callback_sku = null;
        callback_getuserinfo = null;
        callback_detail = null;
        callback_addorder = null;
        brandClickListener = null;
        getProvinceListener = null;
        myScrollerLister = null;
        reback_getprovince = null;
        onColorSelectListener = null;
        // The clock is reset to its initial value of -1.
        currentTimeFromSystemClock = -1;
        preferentialDialogClickListener = null;
    }

    private void getcouponByid(String couponId) {

        // The id is stored before the request is sent so the result callback can tell which coupon
        // was clicked.
        this.couponId = couponId;
        UserManager.addReceiveCoupon("0", "", couponId, "",
                new PostSubscriber<>().getSubscriber(callback_getcouponbyid));
    }

    private void getCouponList(String productId) {
        UserManager.getCouponByActivityAreaId(productId,
                new PostSubscriber<>().getSubscriber(callback_getCouponByActivityAreaId));
    }

    public void setServer(final String serverType) {
        // The method returns without any feedback when the details have not loaded or no service
        // type is set.
        if (dataMap == null) return;
        if (TextUtils.isEmpty(dataMap.getCustomerServiceSoftType())) {
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // A user who is not logged in is sent to login with resultLogin set to true, and no
        // request is made.
        if (TextUtils.isEmpty(memberId)) {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            startActivity(intent);
        } else {
            SobotinfoRequest sobotinfoRequest = new SobotinfoRequest(memberId, "1", productId, dataMap.getCustomerServiceSoftType());
            sobotinfoRequest.setServerType(serverType);
            addSubscription(new InterfaceManager().getSobotInfo(sobotinfoRequest, new ResultResponseListener<SobotinfoResponse>() {
                @Override
                public void success(SobotinfoResponse data, String token, String code, String msg) {
                    hideProgressChild();
                    myAlertDialog = new CallAlertDialog(getActivity(), true);
                    myAlertDialog.show();
                    myAlertDialog.setTitle("商家未开通客服，请联系平台热线");
                    myAlertDialog.setTitleStyle(0);
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_danger_tip);
                    // The drawable is given bounds at its minimum size before it is passed to the
                    // dialog title.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myAlertDialog.setTitleDrawable(drawable, null, null, null, getResources().getDimensionPixelOffset(R.dimen.dp_10));
                    myAlertDialog.setTitleTextSize(16);
                    myAlertDialog.setRightText("拨打");
                    myAlertDialog.setLeftColor(R.color.color_333333);
                    myAlertDialog.setRightColor(R.color.color_333333);
                    // A null hotline number or work time is shown as empty text.
                    myAlertDialog.setContent(UserSpreManager.getInstance().getCustomerServiceMobile() == null ? "" : UserSpreManager.getInstance().getCustomerServiceMobile());
                    myAlertDialog.setSubContent(UserSpreManager.getInstance().getCustomerServiceWorkTime() == null ? "" : UserSpreManager.getInstance().getCustomerServiceWorkTime());
                    myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tool.intentPhone(getActivity(), UserSpreManager.getInstance().getCustomerServiceMobile());
                            myAlertDialog.dismiss();
                        }
                    });
                }

                @Override
                public void fialed(String code, String msg, boolean fail) {
                    hideProgressChild();
                    ToastUtil.showToast(getActivity(), msg);
                }
            }));
        }
    }
}
