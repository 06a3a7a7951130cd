package com.syravo.xg.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.WebView;
import com.syravo.xg.activities.ShareLoadBitmapActivity;
import com.syravo.xg.activities.ShareLoadBitmapActivity_;
import com.syravo.xg.adapters.ColorPictureAdapter;
import com.syravo.xg.adapters.FlowSelectAdapter;
import com.syravo.xg.adapters.PromotionLabelAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.PreferentialDialogClickListener;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.SharePlatformListener;
import com.syravo.xg.interfaces.WebviewInterfaceLister;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ColorModle;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.PreferentialDialogModel;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.models.RegionInfo;
import com.syravo.xg.models.StandardMapModle;
import com.syravo.xg.network.models.responses.CouponSimpleView;
import com.syravo.xg.network.models.responses.CouponSingleResponse;
import com.syravo.xg.network.models.responses.FreightTemplateResponse;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemResponse;
import com.syravo.xg.network.models.responses.GetProductRelativeCouponInfoResponse;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.network.models.responses.SkuModel;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.video.MyJzvdStd;
import com.syravo.xg.video.VideoAndImageLoader;
import com.syravo.xg.views.FloatingImageView;
import com.syravo.xg.views.widget.BottomShoppingView;
import com.syravo.xg.views.widget.ItemRedTextRightPoint;
import com.syravo.xg.views.widget.MiddleLineTextView;
import com.syravo.xg.views.widget.NavBarProductDetail;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;
import com.syravo.xg.views.widget.dialog.CouponDialog;
import com.syravo.xg.views.widget.dialog.PorductDetailCouponDialog;
import com.syravo.xg.views.widget.dialog.PorductTopFootprintDialog;
import com.syravo.xg.views.widget.dialog.PreferentialDialog;
import com.syravo.xg.views.widget.dialog.ProvinceSelectDialog;
import com.syravo.xg.views.widget.dialog.RedBagRainCountDownDialog;
import com.syravo.xg.views.widget.dialog.ServiceExplainDialog;
import com.syravo.xg.views.widget.dialog.SharePlatformDialog;
import com.syravo.xg.views.widget.dialog.SpecificationSelectDialog;
import com.syravo.xg.views.widget.nestedoverscroll.NestedOverScrollView;
import com.syravo.xg.views.widget.popwindows.ProductShowPhotoPopWindow;
import com.youth.banner.Banner;
import com.youth.banner.BaseObjectBanner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.ViewById;
import pl.droidsonroids.gif.GifImageView;

public class ProductdetailsFragment extends BaseStatisticalFragment  {

    @ViewById
    MyJzvdStd currenJzvStd;
    @ViewById
    Banner banner;
    /**
     * Starts true, so the red-bag-rain entry counts as present until something clears the flag.
     */
    private boolean isHaveRedBagRain = true;
    @ViewById
    ImageView ivRedbagrain;  //另一种样式的红包雨
    @ViewById
    ImageView ivMarkMecht;
    @ViewById
    RelativeLayout rl_money;//现价
    @ViewById
    RelativeLayout rl_trail_money;//现价
    @ViewById
    TextView tv_redbagrainClickText;
    @ViewById
    GifImageView imgWaterMark; //水印
    @ViewById
    View redBagRain;

    @ViewById
    TextView tvRedbagrain;

    @ViewById
    TextView tvRedbagrainText;
    @ViewById
    TextView txtProductPropDesc;//商品短描述
    @ViewById
    TextView txtSendTo;  //发货地

    @ViewById
    TextView txtMchtAvgScore;//商家分数

    @ViewById
    TextView tvManageSelf;  //自营商品标签

    @ViewById
    TextView txtProductName;
    @ViewById
    MiddleLineTextView originalMoney;
    @ViewById
    TextView txtSingMoney;

    @ViewById
    ImageView img_svip;  //svip图标
    @ViewById
    View mSvipView;
    @ViewById
    RelativeLayout ll_activitytype_nomal;
    @ViewById
    TextView tv_activitytype_nomal_money;
    @ViewById
    TextView tv_activitytype_nomal_time;

    @ViewById
    TextView tv_servicedec;
    @ViewById
    View line;

    @ViewById
    TextView tvSelectColor; //规格

    /*赠品栏*/
    @ViewById
    RecyclerView rvIntegra;
    @ViewById
    ItemRedTextRightPoint itemIntegral;
    @ViewById
    TextView trail_singMoney;
    @ViewById
    TextView tv_trail_label;
    @ViewById
    TextView trail_singMoney_info;
    @ViewById
    TextView tv_trail_moneydes;
    @ViewById
    TextView tv_trail_time_des;
    @ViewById
    MiddleLineTextView trail_originalMoney;
    @ViewById
    View include_trail;

    private SharePlatformDialog sharePlatformDialog;

    @ViewById
    ImageView imageView4;

    /*尺寸颜色选择框*/
    @ViewById
    RelativeLayout relaColor;
    @ViewById
    View lineColor;
    @ViewById
    TextView tvColorDes;

    /*商品参数*/
    @ViewById
    RelativeLayout relaMemberShareProfit;
    @ViewById
    LinearLayout ll_product_para;

    /*评论*/
    @ViewById
    TextView txtCommentPercent;
    @ViewById
    TextView txtPingjiaNum;
    @ViewById
    RelativeLayout relaTopPj;
    /*购买须知*/
    @ViewById
    RelativeLayout relaServer;

    /*服务说明*/
    private RelativeLayout relaAudit;
    private TextView txtAuditMsg;

    /*品牌推荐*/
    @ViewById
    TextView tvBrandReconmend;

    @ViewById
    LinearLayout ll_dayandrange;
    @ViewById
    TextView tv_day;
    @ViewById
    TextView tv_range;

    /*自营逻辑*/
    @ViewById
    ImageView imageView5;
    @ViewById
    ImageView imageView6;
    @ViewById
    TextView tvMall;

    @ViewById
    RecyclerView mRecycleView;
    @ViewById
    ImageView returnBlack;
    @ViewById
    ImageView mRihgt;
    @ViewById
    RelativeLayout gototop;
    @ViewById
    BottomShoppingView mBottomShoppingView;
    FlowSelectAdapter flowSelectAdapter;

    private CallAlertDialog myAlertDialog;

    /*滚动view*/
    @ViewById
    NestedOverScrollView myScrollView;
    @ViewById
    SmartRefreshLayout refreshLayout;
    @ViewById
    ClassicsHeader classicsHeader;
    @ViewById
    WebView mWebview;
    @ViewById
    View popShow;

    /*tablayout*/
    @ViewById
    LinearLayout topLine;

    /*活动逻辑*/
    @ViewById
    ImageView img_shop; //店铺
    @ViewById
    TextView tv_shop;
    @ViewById
    RelativeLayout rl_shop;
    @ViewById
    TextView tv_shop_num;
    @ViewById
    TextView tv_shop_go;

    @ViewById
    RelativeLayout rl_platform;//平台活动逻辑
    @ViewById
    TextView tv_platform_preferencial_money;  //平台优惠金额
    @ViewById
    TextView tv_platform_price;//预估到手价

    @ViewById
    RelativeLayout rlCouponInfo;
    @ViewById
    RelativeLayout relaCoupon;
    @ViewById
    TextView txtCouponName;
    @ViewById
    RecyclerView rvCouponInfo;
    @ViewById
    RecyclerView rvActivityCouponInfo; //平台赠送的活动组合优惠券
    @ViewById
    ImageView imgRight;
    @ViewById
    TextView txtDiscount;

    @ViewById
    ImageView imgBroad;//广告
    @ViewById
    ImageView imgCanshu;
    @ViewById
    TextView tv_svip_button_statu;
    @ViewById
    TextView tv_svip_content;
    @ViewById
    RelativeLayout relaNewUserExclusive;  //新人专享的区域
    @ViewById
    TextView tvNewUserBag; //新人礼包
    @ViewById
    TextView tvShareProfit;  //分享赚
    @ViewById
    TextView tvMall636;
    @ViewById
    RelativeLayout relaMall636;
    @ViewById
    TextView txtWuliuAvgScore;
    @ViewById
    TextView tv_svip_price;
    @ViewById
    RelativeLayout relaLookPingjia;
    @ViewById
    FrameLayout relaWaterMark;

    ProvinceSelectDialog provinceSelectDialogl;

    @ViewById
    LinearLayout relaPingjia, ll_shopmanager;

    @ViewById
    TextView tv_shopmanager_money;
    @ViewById
    TextView tv_shopmanager_tip;

    @ViewById
    ImageView imgRightCollect;
    @ViewById
    TextView txtSaleCount;
    @ViewById
    TextView txtProductAvgScore;
    @ViewById
    TextView txtNick;

    @ViewById
    ImageView imgPJhead;
    @ViewById
    FloatingImageView imgProductCoupon;
    @ViewById
    FloatingImageView imgFloatingAd;
    @ViewById
    RecyclerView rvBrnadRecomend;
    @ViewById
    TextView txtPJContent;

    PorductDetailCouponDialog porductDetailCouponDialog;
    private PorductTopFootprintDialog porductTopFootprintDialog;
    private ProductShowPhotoPopWindow productShowPhotoPopWindow;
    CouponDialog couponDialog;
    ServiceExplainDialog serviceDialog;
    private RedBagRainCountDownDialog redBagDialog;
    private RedBagsRainEvent redBagsRainEvent;
    private String sourceNicheId;
    GetProductRelativeCouponInfoResponse getProductRelativeCouponInfoResponse;
    PreferentialDialog preferentialDialog;
    ProductPicDetailFragment detailFragment;
    private VideoAndImageLoader videoAndImageLoader;
    private String productId;
    private BannerUtil bannerUtil;
    ColorPictureAdapter colorAdapter;
    private String day = "";
    private long recLen = 0L;
    private List<BaseObjectBanner> mPicList = new ArrayList<>();
    private List<StandardMapModle> mStandList = new ArrayList<>();
    private List<CouponSingleResponse> couponList = new ArrayList<>();
    private String couponId = "";
    private HashMap<Integer, String> hashMapPosition = new HashMap<>();
    private ProductinfolistResponse dataMap;
    private UserInfoResponse userInfo;
    private ColorModle curturnColorModle = new ColorModle();
    private StandardMapModle curturnMapModle = new StandardMapModle();
    /**
     * Stays 0 until a real toolbar height is stored.
     */
    private int mToolbarHeight = 0;//默认为0
    private int quality = 1;
    /**
     * These three constants are the possible values of productState: 0 = not started, 1 = started,
     * 2 = finished. The product begins in the not-started state.
     */
    private int pNotStart = 0;
    private int pStart = 1;
    private int pFinish = 2;
    private int productState = pNotStart;
    private boolean addShoppingcar = false;
    private ProductModel productModel;
    private SpecificationSelectDialog selectDialog;
    @ViewById
    NavBarProductDetail mToolbar;
    private boolean fromBottom;
    private String activityId; //当前页面的活动ID

    private View emptyView;
    private WebView emptyWebview;
    @ViewById
    ViewStub emptyViewStub;
    private boolean addshoppingcar;
    @ViewById
    TextView txtFreightContent;
    private String activityType = "0";
    private String singleProductActivityId = "";
    private String jumpFlow = "0"; //判断跳转的支付流程
    private String productItemId = "";
    private PromotionLabelAdapter couponAdapter;  //优惠券adapter
    private PromotionLabelAdapter activitiesCouponAdapter;  //活动列表中赠送的优惠券平台
    private String alertType = "";
    private String shopCardIds = "";  //加入购物车
    private String skuSmallPic = "";   //选择尺寸返回来的图片
    private boolean isCollect;
    private String liveSceneId;
    private String activityAreaId;
    private String from;
    private SkuModel skuModel;
    private List<BaseObjectBanner> mPicListNew= new ArrayList<>();

    private boolean isLoadError= false;

    private List<RegionInfo> listRegion = new ArrayList<>();

    /**
     * -1 means no request time has been recorded yet.
     */
    private long currentTimeFromSystemClock = -1L;//上一个周期请求时间

    private boolean isFragmentShow = false;//是否正在显示，用于判断是否刷新数据。
    /**
     * These three fields use -1 as "nothing selected". They are set just before a coupon request
     * is sent from the preferential dialog.
     */
    private int preferentialSelectPosition = -1;
    private int fromGetCouponType = -1;
    private int activityCouponIndex = -1;

    /**
     * 根据网页内容高度调整webview的高度。
     */
    WebviewInterfaceLister myScrollerLister = new WebviewInterfaceLister() {
        @Override
        public void scrollY(float height) {
            // The page reports its content height in density-independent units, and it is scaled
            // here to physical pixels. For example, a height of 1200 at density 3.0 gives 3600 px.
            // The width is forced to the full screen width. The null checks skip callbacks that
            // arrive after the fragment has left its activity.
            if (mWebview != null && getActivity() != null) {
                ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
                layoutParams.width = getActivity().getResources().getDisplayMetrics().widthPixels;
                layoutParams.height = (int) (height * getActivity().getResources().getDisplayMetrics().density);
                mWebview.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void requestDisallowInterceptTouch(String value, View view) {

        }

        @Override
        public void setBottomHeight(int height) {

        }
    };

    /**
     * 优惠券分发的事件。
     */
    PreferentialDialogClickListener preferentialDialogClickListener = new PreferentialDialogClickListener() {
        @Override
        public void seeDetail(Object sender) {
                goToCoupon();
            // Navigation to the coupon page starts first, and only then is the dialog dismissed.
            // Dismissing is skipped when the dialog is missing or already hidden.
            if (preferentialDialog != null) {
                if (preferentialDialog.isShowing()) {
                    preferentialDialog.dismiss();
                }
            }
        }

        @Override
        public void getNewBag(Object sender, int position) {
            getNewBagCoupon();
        }

        @Override
        public void setCouponClickListener(Object sender, int position, int ActivityCouponIndex) {
            // Only a CouponSimpleView sender starts a request. Any other sender leaves the
            // position, type and index unchanged. Type 1 marks a request that came from the
            // single-coupon entry.
            if (sender instanceof CouponSimpleView) {//点击某个单张优惠卷入口
                preferentialSelectPosition = position;
                fromGetCouponType = 1;
                activityCouponIndex = ActivityCouponIndex;
                getCoupon(((CouponSimpleView) sender).getId());
            }
        }

        @Override
        public void setCouponListClickListener(Object sender, int Position) {//点击某张具体的优惠卷
            // The position and type 2 are stored before the sender is checked. A sender of any
            // other class still overwrites them but sends no request. Received coupons go through
            // the same getCoupon call as receivable ones.
            preferentialSelectPosition = Position;
            fromGetCouponType = 2;
            if (sender instanceof PreferentialDialogModel.ReceiveAbleCoupon) {//可领取
                getCoupon(((PreferentialDialogModel.ReceiveAbleCoupon) sender).getReceiveAbleCoupon().getId());
            } else if (sender instanceof PreferentialDialogModel.ReceivedCoupon) {//已领取
                getCoupon(((PreferentialDialogModel.ReceivedCoupon) sender).getReceivedCoupon().getId());
            }
        }
    };
    private String saleType;
    private int edgeStart = 0; //加载区边缘。
    private boolean isCanLoadData = false;  //是否允许加载数据
    private int arriveBotoomCount = 0; //滚动到底部的次数。
    private String spreadAmount;//分享赚赚多少钱。
    /**
     * 收藏结果回调。
     */
    ResponseResultListener callback_collect = new ResponseResultListener<String>() {
        @Override
        public void success(String response) {
            // The server reply carries no state, so the local flag is flipped. Each success
            // therefore has to match exactly one toggle request. The toast wording is chosen after
            // the flip, so it describes the new state.
            isCollect = !isCollect;
            ToastUtil.showToast(getActivity(), isCollect ? "收藏成功" : "已取消收藏");
            initCollectViewStatus();
        }

        @Override
        public void fialed(String errorCode, String message) {
            ToastUtil.showToast(message);
        }
    };


    /**
     * 获取每个省的运费模板。
     */
    ResponseResultListener callback_getprovenceFreight = new ResponseResultListener<FreightTemplateResponse>() {
        @Override
        public void success(FreightTemplateResponse response) {
            txtFreightContent.setText(response.getFreight());//运费信息
            // A marquee only scrolls when the text is single-line, selected and focusable, so all
            // of the following calls are needed. A repeat limit of -1 makes it scroll forever.
            txtFreightContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑马灯
            txtFreightContent.setMarqueeRepeatLimit(-1);
            txtFreightContent.setSingleLine(true);
            txtFreightContent.setSelected(true);
            txtFreightContent.setFocusable(true);
            txtFreightContent.setFocusableInTouchMode(true);
            // Names longer than two characters are cut to their first two characters plus "..".
            // For example, "广东省" becomes "广东..". Empty names and names of one or two characters
            // leave txtSendTo showing its previous text.
            if (!TextUtils.isEmpty(response.getProvinceName()) && response.getProvinceName().length() > 2) {
                txtSendTo.setText(response.getProvinceName().substring(0, 2)+"..");
            }
            // The province id is saved even when the name was not shown.
            UserSpreManager.getInstance().setSendProvenctId(response.getProvinceId()); //加入发货地
        }

        @Override
        public void fialed(String errorCode, String message) {
            // A failure is only logged. The freight text and the saved province stay as they were.
            LogUtil.E("message", message);
        }
    };


    /**
     * 分享弹窗里面分享到微信的点击事件
     */
    SharePlatformListener sharePlatformListener = new SharePlatformListener() {
        @Override
        public void wechatShare(String productName, String productPath, String productDes, String productIds, String productPrice, String mchtId, int position, String system) {
            // The dialog is closed before handing off to the mini-program share.
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            Tool.shareWechatMiniprogram(productName, productPath, productDes, productIds, productPrice, mchtId, position, system);
        }

        @Override
        public void wechatFriendShare(String productName, String productPath, String productDes, String productIds) {
        }

        @Override
        public void qqShare(String shareTitle, String shareContent, String shareLogo, String shareUrl) {
        }

        @Override
        public void weiboShare(String shareTitle, String shareContent, String shareLogo, String shareUrl) {
        }

        @Override
        public void saveLocalShare() {
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            // Saving the share image needs external storage access. Without these permissions the
            // method returns before building any share data.
            String[] p = {"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
            if(!PermissionUtili.checkPermission(getActivity(), p, "需要设置手机权限", "需要获取读取手机文件权限，请到设置中设置应用权限。")){
                return;
            }

            String sharePath = "";
            String sharePrice = "";
            if (dataMap != null) {
                // The first product picture is the share image. With no pictures, an empty path is
                // sent.
                sharePath = dataMap.getPicMapList().size() > 0 ? ((PictureModel) dataMap.getPicMapList().get(0)).getPic() : "";
                // The price is read from the trial-price view when activityType is "11" or the
                // pre-sale audit status is "2". Otherwise it comes from the normal price view. The
                // "¥" sign and all spaces are stripped, so "¥ 99.00" becomes "99.00".
                sharePrice = "11".equals(activityType) || dataMap.getDataMap().getPreSellAuditStatus().equals("2") ? trail_singMoney.getText().toString().replace("¥", "").replace(" ", "") : txtSingMoney.getText().toString().replace("¥", "").replace(" ", "");

            }
            Intent intent = new Intent(getActivity(), ShareLoadBitmapActivity_.class);
            intent.putExtra("fromType", ShareLoadBitmapActivity.ACTIVITY_TYPE_PRODUCT);
            intent.putExtra("productPath", sharePath);//商品图片
            // With no product data loaded, an empty name and an empty path are sent, and the price
            // stays empty.
            intent.putExtra("productName", dataMap != null ? dataMap.getDataMap().getName() : "");//商品名
            intent.putExtra("productSaleMoney", sharePrice);//商品销售价
            intent.putExtra("productId", productId);
            // The original price is read from its view even when dataMap is null. It is stripped
            // the same way as the sale price.
            intent.putExtra("productTargetMoney", originalMoney.getText().toString().replace("¥", "").replace(" ", ""));
            // The result comes back to onActivityResult under request code 20195.
            startActivityForResult(intent, 20195);
        }

        @Override
        public void xinggouDynamic(int position, GetMchtShopDynamicListItemResponse getMchtDataMap, GetMemberDynamicItemResponse getMemberDataMap) {

        }
    };


}
