package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.jzvd.JzvdStd;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syravo.xg.activities.ProductDetailActivity;
import com.syravo.xg.activities.ShoppingcarActivity_;
import com.syravo.xg.activities.ShowPhotoAcitivity_;
import com.syravo.xg.activities.SureOrderActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.GetProvinceListener;
import com.syravo.xg.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.ProductMapList;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.models.RegionInfo;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.network.models.responses.SkuModel;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.video.MyJzvdStd;
import com.syravo.xg.video.VideoAndImageLoader;
import com.syravo.xg.video.VideoBtnClickListener;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.ProvinceSelectDialog;
import com.syravo.xg.views.widget.dialog.RedBagRainCountDownDialog;
import com.syravo.xg.views.widget.dialog.SpecificationSelectDialog;
import com.syravo.xg.views.widget.popwindows.ProductShowPhotoPopWindow;
import com.youth.banner.Banner;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Product details fragment: SKU, cart, alert, province and red-bag rain handling.
 */
public class ProductdetailsFragment extends BaseStatisticalFragment {
    /**
     * Returns "" until the product data and its inner map have loaded.
     */
    @Override
    protected String getMchtId() {
        if (dataMap != null && dataMap.getDataMap() != null) {
            return String.valueOf(dataMap.getDataMap().getMchtId());
        } else {
            return "";
        }
    }

    Banner banner;
    TextView txtSendTo;
    LinearLayout ll_shopmanager;
    TextView tv_shopmanager_money;
    TextView tv_shopmanager_tip;
    private VideoAndImageLoader videoAndImageLoader;
    MyJzvdStd currenJzvStd;
    private ProductinfolistResponse dataMap;
    private UserInfoResponse userInfo;
    ProvinceSelectDialog provinceSelectDialogl;

    private String sourceNicheId;
    private String productId;
    private String liveSceneId;
    private String activityId;
    private String activityAreaId;
    private String from;
    private String activityType = "0";
    private String jumpFlow = "0";
    private String productItemId = "";
    private String alertType = "";
    private String shopCardIds = "";
    private ProductModel productModel;
    private SkuModel skuModel; //专门用于sku
    private String spreadAmount;//分销佣金
    private String skuSmallPic = "";
    private int mToolbarHeight = 0;
    private SpecificationSelectDialog selectDialog;
    private RedBagRainCountDownDialog redBagDialog;

    private CallAlertDialog myAlertDialog;

    private boolean addShoppingcar = false;
    private BannerUtil bannerUtil;
    private ProductShowPhotoPopWindow productShowPhotoPopWindow;
    private RedBagsRainEvent redBagsRainEvent;//红包雨数据
    private List<RegionInfo> listRegion = new ArrayList<>();
    private boolean isFragmentShow = false;
    ResponseResultListener callback_sku = new ResponseResultListener<SkuModel>() {
        @Override
        public void success(SkuModel data) {
            productItemId = data.getSkuId();
            refreshTypeData(data);
            skuModel = data;
            reViewSkuData(data);
            skuSmallPic = data.getSkuPic_S();
            // A SKU commission above 0 wins; otherwise the product-level value is used, and if
            // productModel is still null the previous spreadAmount is kept.
            if (data.getSpreadAmountStr() > 0) {
                spreadAmount = data.getSpreadAmountStr() + "";
            } else {
                if (productModel != null) {
                    spreadAmount = productModel.getSpreadAmountStr();//分销佣金
                }
            }
            // This callback only ever shows the shop-manager panel, so a later SKU with an empty
            // equity text leaves it as the last SKU set it.
            if (!TextUtils.isEmpty(data.getShopwnerEquityStr())) {
                ll_shopmanager.setVisibility(View.VISIBLE);
                tv_shopmanager_money.setText("¥" + Tool.formatPrice(data.getShopwnerEquityAmount(), 2));
                tv_shopmanager_tip.setText(data.getShopwnerEquityStr());
            }

        }

        @Override
        public void fialed(String code, String message) {
            //该页面网络请求失败不提示
            LogUtil.E("fialed", "fialed");
        }
    };

    ResponseResultListener callback_addshopcar = new ResponseResultListener<String>() {

        @Override
        public void success(String result) {
            selectDialog.dismiss();
            hideProgressChild();
            shopCardIds = result;
            // Direct purchase (jumpFlow "1") or any live scene skips the cart and builds an order
            // from the returned cart ids; the add-to-cart tracking below runs only on the cart
            // path.
            if (jumpFlow.equals("1") || !TextUtils.isEmpty(liveSceneId)) {
                addOrderInfo(result);
            } else {
                // The first successful add opens the cart page and sets the flag; every later add
                // in this fragment only shows a toast, because nothing here resets the flag.
                if (addShoppingcar) {
                    ToastUtil.showToast("已添加，别把我忘了哦");
                } else {
                    Intent intent = new Intent(getActivity(), ShoppingcarActivity_.class);
                    intent.putExtra("nothome", true);//不是主界面
                    intent.putExtra("activityAreaId", activityAreaId);
                    intent.putExtra("productId", shopCardIds);
                    startActivity(intent);

                    addShoppingcar = true;
                }
                //加入购物车埋点
                StatisticalDataAPI.sharedInstance().trackPVAction(hashCode(),
                        UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), "14",
                        result, UserSpreManager.getInstance().getDeviceId());
            }
        }

        @Override
        public void fialed(String code, String message) {
            hideProgressChild();
            // Only code "4005" shows the server message in a dialog; every other failure just
            // hides the progress indicator.
            if (!TextUtils.isEmpty(code) && code.equals("4005")) {
                final MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), false);
                myAlertDialog.show();
                myAlertDialog.setTitle("温馨提示");
                myAlertDialog.setLeftText("确定");
                myAlertDialog.setContent(message);
                myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myAlertDialog.dismiss();
                    }
                });
            }
        }
    };
    ResponseResultListener callback_alert = new ResponseResultListener<String>() {

        @Override
        public void success(String data) {
            ToastUtil.showToast("操作成功");
            EventBus.getDefault().post(new RefreshListener("CommoditydetailsFragment_Alert", true));
            // Any alertType other than "addAlert" counts as removing the alert.
            if (alertType.equals("addAlert")) {
                dataMap.setExist(true);
                alertActivityStart(true, activityType);
            } else {
                dataMap.setExist(false);
                alertActivityStart(false, activityType);
            }
        }

        @Override
        public void fialed(String code, String message) {
            ToastUtil.showToast("操作失败");
        }
    };
    ResponseResultListener callback_addfootprint = new ResponseResultListener<String>() {

        @Override
        public void success(String data) {
            LogUtil.E("success", "success");
        }

        @Override
        public void fialed(String code, String message) {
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
        public void fialed(String code, String message) {
        }
    };
    ResponseResultListener callback_addorder = new ResponseResultListener<PayOrderInfoResponse>() {

        @Override
        public void success(PayOrderInfoResponse data) {
            //跳转到确认订单
            if (getActivity() == null) {
                return;
            }
            hideProgressChild();
            double productPrice = 0;
            // Only the first product entry is priced, as quantity times sale price; for example 2
            // × 19.9 gives 39.8 before formatting. An empty list leaves the price at 0, and the
            // total and pay amounts are always equal, with a zero coupon.
            if (data.getRows().getProductMapList().size() > 0) {
                ProductMapList productMapList = (ProductMapList) data.getRows().getProductMapList().get(0);
                int amount = productMapList.getQuantity();
                double SalePrice = productMapList.getSalePrice();
                productPrice = amount * SalePrice;
            }
            String orderPriceString = Tool.formatPrice(String.valueOf(productPrice), 2);

            ArrayList<ProductMapList> shopList = new ArrayList<>();
            Intent intent = new Intent(getActivity(), SureOrderActivity_.class);
            intent.putExtra("formType", "101");
            intent.putExtra("activityType", activityType);
            intent.putExtra("orderDetail", data);
            intent.putExtra("totalAmount", orderPriceString);
            intent.putExtra("payAmount", orderPriceString);
            intent.putExtra("couponAmount", "0");
            intent.putExtra("shopCardIds", shopCardIds);//购物车id直接用返回值
            intent.putExtra("shopList", shopList);
            intent.putExtra("mermberPlatformCouponId", "");
            getActivity().startActivity(intent);
        }

        @Override
        public void fialed(String code, String message) {
            hideProgressChild();
        }
    };

    //得到省列表
    ResponseResultListener reback_getprovince = new ResponseResultListener<List<RegionInfo>>() {

        @Override
        public void success(List<RegionInfo> data) {
            // The cached region list is refreshed even when the fragment has been detached, before
            // the activity check returns.
            listRegion.clear();
            listRegion.addAll(data);
            if (getActivity() == null) {
                return;
            }
            // A dialog that is already open is dismissed and shown again so it picks up the new
            // list.
            if (provinceSelectDialogl != null && provinceSelectDialogl.isShowing()) {
                provinceSelectDialogl.dismiss();
                provinceSelectDialogl.setList(listRegion);
                provinceSelectDialogl.show();
            } else {
                provinceSelectDialogl = new ProvinceSelectDialog(getActivity(), listRegion, getProvinceListener);
                provinceSelectDialogl.show();
            }
            hideProgressChild();
        }

        @Override
        public void fialed(String code, String message) {
            // 该页面加载失败不提示

            LogUtil.E("message", message);
            hideProgressChild();
        }
    };
    //用于选择之后的取到省的回调（缓存下来）
    GetProvinceListener getProvinceListener = new GetProvinceListener() {
        @Override
        public void getProvince(RegionInfo regionInfo) {
            //给商品服务栏赋值
            if (!TextUtils.isEmpty(regionInfo.getAreaName())) {
                // Names of two characters or fewer leave the label unchanged; longer ones show
                // their first two characters plus "..". The province is still saved and freight
                // requested for every selection.
                if (regionInfo.getAreaName().length() > 2) {
                    txtSendTo.setText(regionInfo.getAreaName().substring(0, 2) + "..");
                }
            }
            UserSpreManager.getInstance().setSendProvenct(regionInfo.getAreaName());
            getareabyparentIdFreight(String.valueOf(regionInfo.getAreaId()));
        }
    };
    VideoBtnClickListener videoBtnClickListener = new VideoBtnClickListener() {
        @Override
        public void openFullScreenListener(MyJzvdStd jzvdStd) {
            jzvdStd.setCancleFullScreenImageVisiabe(View.VISIBLE);
            jzvdStd.setScreenFullscreen();
            //全屏展示图片，带预览图
            ViewGroup vg = (ViewGroup) jzvdStd.getParent();
            vg.removeView(jzvdStd);
            jzvdStd.cloneAJzvd(vg);
            JzvdStd.CONTAINER_LIST.add(vg);
            jzvdStd.setMyFullscreenVisable(View.GONE);
            productShowPhotoPopWindow = new ProductShowPhotoPopWindow((BaseActivity) getActivity(), bannerUtil.getBannerList(), 0);
            productShowPhotoPopWindow.show();
            productShowPhotoPopWindow.setJzvdStd(jzvdStd);
            productShowPhotoPopWindow.initPopwindow();
        }

        @Override
        public void setCancleFullScreemListener(MyJzvdStd jzvdStd) {
            if (productShowPhotoPopWindow != null) {
                productShowPhotoPopWindow.dismiss();
            }
        }

        @Override
        public void startVideoListener(MyJzvdStd jzvdStd) {
            // The tiny window is closed and the current player tracked only when the host is
            // ProductDetailActivity.
            if (getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).closeTincyWindow();
                currenJzvStd = jzvdStd;
            }
        }
    };

    /**
     * With a video player, the popup opens at the clicked position and carries the video along.
     * Without one, the photo activity gets plain image paths, which requires every banner item to
     * be a PictureModel or the cast fails.
     */
    OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            //点击图片要跳到图集模式，有视频时把视频带进图集
            if (videoAndImageLoader.getJzvStd() != null) {
                MyJzvdStd jzvStd = videoAndImageLoader.getJzvStd();
                jzvStd.setCancleFullScreenImageVisiabe(View.VISIBLE);
                jzvStd.setScreenFullscreen();
                //全屏展示图片，带预览图
                ViewGroup vg = (ViewGroup) jzvStd.getParent();
                // A player with no parent skips the detach and clone but still goes into the
                // popup.
                if (vg != null) {
                    vg.removeView(jzvStd);
                    jzvStd.cloneAJzvd(vg);
                    JzvdStd.CONTAINER_LIST.add(vg);
                }
                productShowPhotoPopWindow = new ProductShowPhotoPopWindow((BaseActivity) getActivity(), bannerUtil.getBannerList(), position);
                productShowPhotoPopWindow.show();
                productShowPhotoPopWindow.setJzvdStd(jzvStd);
                productShowPhotoPopWindow.initPopwindow();
            } else {
                ArrayList<String> listPath = new ArrayList<>();
                for (BaseObjectBanner baseObjectBanner : bannerUtil.getBannerList()) {
                    listPath.add(((PictureModel) baseObjectBanner).getPic());
                }
                Intent intent = new Intent(getActivity(), ShowPhotoAcitivity_.class);
                intent.putExtra("imagepathList", listPath);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        }
    };

    /**
     * Arguments are read when the fragment is attached. With no arguments, every field keeps its
     * default, for example activityType "0".
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() == null) {
            return;
        }
        productId = getArguments().getString("propValId");
        liveSceneId = getArguments().getString("liveSceneId");
        sourceNicheId = getArguments().getString("sourceNicheId");
        activityId = getArguments().getString("activityId");
        activityAreaId = getArguments().getString("activityAreaId");
        from = getArguments().getString("from");
        activityType = getArguments().getString("productType");
        mToolbarHeight = getArguments().getInt("mToolbarHeight");
        // An empty or missing area id becomes "" so later extras never carry null.
        if (TextUtils.isEmpty(activityAreaId)) {
            activityAreaId = "";
        }
        // A missing productType falls back to "0", the same as the field default.
        if (activityType == null) {
            activityType = "0";
        }

    }

    @Override
    protected String getValueId() {
        return getArguments().getString("propValId");
    }

    /**
     * This page reports type "29" only when a product id was passed; otherwise it returns null.
     */
    @Override
    protected String getPageType() {
        if (!TextUtils.isEmpty(getArguments().getString("propValId"))) {
            return "29";
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This static player flag is shared by all players and is cleared here, so the network
        // warning can appear again on this page.
        JzvdStd.WIFI_TIP_DIALOG_SHOWED = false;
        // Registered once per fragment instance to receive red-bag rain events, which are stored
        // and shown from onResume.
        EventBus.getDefault().register(this);//添加红包雨监听
    }

    /**
     * ClassicsHeader texts are static and shared by every refresh header in the app, so this page
     * sets its own wording on resume and onPause puts the defaults back; any other header drawn
     * while this page is resumed shows these texts too.
     */
    @Override
    public void onResume() {
        super.onResume();
        isFragmentShow = true;
        if (redBagsRainEvent != null) {
            initRedbagrainView(redBagsRainEvent);
        }
        //详情页的下拉提示文案
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉查看更多精彩";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "";
        ClassicsHeader.REFRESH_HEADER_LOADING = "";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放查看更多精彩";
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        ClassicsHeader.REFRESH_HEADER_FAILED = "";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "";
    }

    /**
     * Only the dialog is dismissed; redBagsRainEvent is kept, so the next onResume shows the rain
     * view again.
     */
    @Override
    public void onPause() {
        super.onPause();
        isFragmentShow = false;
        if (redBagDialog != null && redBagDialog.isShowing()) {
            redBagDialog.dismiss();
        }
        //恢复默认的下拉提示文案
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放进入二楼";
    }

    //参与红包雨活动（用于检测红包）
    private RedBagRainCountDownDialogCountDownEndListener redBagRainCountDownDialogCountDownEndListener = couponRainInfoModel -> couponRainParticipate(couponRainInfoModel);
}
