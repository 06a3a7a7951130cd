/*
 * Shows one product's detail page. It reads the product id and activity context from the fragment
 * arguments, requests the product record, and fills the gallery, prices, coupons, specs, reviews,
 * shop block and bottom purchase bar from that single reply, which is kept in dataMap. Spec picks
 * go into hashMapPosition and trigger a SKU query; the SKU reply rewrites productModel's prices
 * and the selectable state of every spec value. A once-per-second Runnable on MyHandler counts
 * recLen down and advances dataMap's current time, and each tick redraws the countdown labels and
 * recomputes the bottom bar state. Cart, buy-now, deposit, remind, collect, coupon and share
 * actions each go through a network call whose ResponseResultListener field updates the view or
 * opens the next screen, while sticky EventBus red-packet-rain events swap the floating coupon
 * icon for a rain entry.
 */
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
import com.syravo.xg.statistical.StatisticalConstants;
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
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.view.Gravity;
import android.view.ViewParent;
import android.view.WindowManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.CommentListActivity_;
import com.syravo.xg.activities.DepositSureOrderActivity_;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.ProductDetailActivity;
import com.syravo.xg.activities.RedBagRainGameActivity_;
import com.syravo.xg.activities.ShoppingcarActivity_;
import com.syravo.xg.activities.ShowPhotoAcitivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.SureOrderActivity_;
import com.syravo.xg.activities.TrailerItemNewActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.adapters.BrandReconmendAdapter;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.ProductParaViewHold;
import com.syravo.xg.adapters.viewholder.ProductParaViewHold_;
import com.syravo.xg.interfaces.CouponListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.GetProvinceListener;
import com.syravo.xg.interfaces.ImageLoadListener;
import com.syravo.xg.interfaces.OnColorSelectListener;
import com.syravo.xg.interfaces.OnSelectListener;
import com.syravo.xg.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.StockEmptyNotify;
import com.syravo.xg.manager.H5IntenfaceManager;
import com.syravo.xg.manager.H5PluginManager;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.BrandRecomendModel;
import com.syravo.xg.models.ChartProductEntity;
import com.syravo.xg.models.CommentInfoListModel;
import com.syravo.xg.models.CouponMapModel;
import com.syravo.xg.models.CouponRainInfoModel;
import com.syravo.xg.models.CouponRainParticipateResponse;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.models.ProductCouponMapModel;
import com.syravo.xg.models.ProductMapList;
import com.syravo.xg.models.ProductParamListModel;
import com.syravo.xg.models.QiNiuImage;
import com.syravo.xg.models.VideoModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.requests.CouponRainParticipateRequest;
import com.syravo.xg.network.models.requests.GetProductRelativeCouponInfoRequest;
import com.syravo.xg.network.models.requests.ProductIdRequest;
import com.syravo.xg.network.models.requests.SobotinfoRequest;
import com.syravo.xg.network.models.requests.living.PushcodeRequest;
import com.syravo.xg.network.models.responses.DepositResponse;
import com.syravo.xg.network.models.responses.GetFloatingWindowAdResponse;
import com.syravo.xg.network.models.responses.GetPlaceResponseModel;
import com.syravo.xg.network.models.responses.NewUserCoupon;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.network.models.responses.ProductDetailPicsResponse;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.SobotinfoResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.MathTool;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.video.VideoBtnClickListener;
import com.syravo.xg.views.widget.dialog.HtmlDialog;
import com.syravo.xg.views.widget.dialog.MemberShareProfitDialog;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.NewUserCouponDialog;
import com.syravo.xg.views.widget.dialog.NotitleAlertDialog;
import com.syravo.xg.views.widget.dialog.ServerTypeSelectDialog;
import com.syravo.xg.views.widget.nestedoverscroll.OverScrollView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.listener.OnBannerListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Subscriber;
import rx.Subscription;

/**
 * Network replies arrive through the ResponseResultListener fields declared below. The overrides
 * getMchtId, getValueId, getPageType, getColumnId and getColumnType feed the statistics base class
 * with this page's identity, and the page-view record is keyed by this fragment's hashCode.
 */
public class ProductdetailsFragment extends BaseStatisticalFragment  {

    /**
     * Player that most recently reported a start through videoBtnClickListener; it is only
     * assigned when the host is ProductDetailActivity. The EVENT_PRODUCT_STARTVIDEO subscriber
     * calls definStartVideo on it.
     */
    @ViewById
    MyJzvdStd currenJzvStd;
    @ViewById
    Banner banner;
    /**
     * Starts true, so initDataView keeps the floating coupon icon hidden at first;
     * initRedbagrainView sets it false once an event reports a state other than countdown or
     * running, which lets the coupon icon show.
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
    /**
     * Presale price block; every branch that makes it visible hides rl_money, and the non-presale
     * branches do the reverse.
     */
    @ViewById
    View include_trail;

    /**
     * Built on the first setShare call and reused afterwards, so its title and subtitle are the
     * ones set at that first call; setParam refreshes the shared content on every call.
     */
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
    /**
     * Adapter for every spec group other than propId 1. It receives hashMapPosition itself, so its
     * selections and the fragment's are the same map.
     */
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

    /**
     * Province picker; reshown with the new list while it is open, otherwise recreated from
     * listRegion.
     */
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

    /**
     * Kept so callback_detail can push fresh coupon data into it when it is open during a reload.
     */
    PorductDetailCouponDialog porductDetailCouponDialog;
    private PorductTopFootprintDialog porductTopFootprintDialog;
    private ProductShowPhotoPopWindow productShowPhotoPopWindow;
    CouponDialog couponDialog;
    ServiceExplainDialog serviceDialog;
    private RedBagRainCountDownDialog redBagDialog;
    /**
     * Last red-packet-rain event received; onResume and initView reapply it once the view exists.
     */
    private RedBagsRainEvent redBagsRainEvent;
    private String sourceNicheId;
    /**
     * Reply of getProductRelativeCouponInfo; showPreferentialDialog builds its list from this and
     * returns early while it is null.
     */
    GetProductRelativeCouponInfoResponse getProductRelativeCouponInfoResponse;
    PreferentialDialog preferentialDialog;
    /**
     * Child fragment holding the long detail pictures. getProductDetail returns immediately once
     * it is set, so after the first successful load later reloads skip that request.
     */
    ProductPicDetailFragment detailFragment;
    private VideoAndImageLoader videoAndImageLoader;
    private String productId;
    private BannerUtil bannerUtil;
    ColorPictureAdapter colorAdapter;
    /**
     * Countdown prefix chosen by setLastTimeDes for the current phase; changeView joins it with
     * the formatted recLen.
     */
    private String day = "";
    /**
     * Remaining countdown, in the units of dataMap's time fields, which the runnable treats as
     * seconds. It is begin minus current before the start and end minus current during the
     * activity.
     */
    private long recLen = 0L;
    /**
     * Full gallery list: one video entry per product video, then the product pictures. A color
     * pick swaps the banner to mPicListNew, and clearing the color copies this list back.
     */
    private List<BaseObjectBanner> mPicList = new ArrayList<>();
    /**
     * Spec groups from the last detail reply. The group with propId 1 is shown as the color grid;
     * the rest go to flowSelectAdapter.
     */
    private List<StandardMapModle> mStandList = new ArrayList<>();
    /**
     * Filled by callback_getCouponByActivityAreaId with addAll; this class does not clear it.
     */
    private List<CouponSingleResponse> couponList = new ArrayList<>();
    /**
     * Id of the coupon last requested through getcouponByid; callback_getcouponbyid posts it
     * together with the reply.
     */
    private String couponId = "";
    /**
     * Spec group id to chosen value id. The same instance goes to flowSelectAdapter and
     * SpecificationSelectDialog, and getProductItemsById joins its values into the SKU query. An
     * empty map means no spec is chosen, which is when reViewSkuData() restores product-level
     * prices.
     */
    private HashMap<Integer, String> hashMapPosition = new HashMap<>();
    /**
     * Last successful detail reply; null until the first one arrives. Click handlers check it for
     * null, while the countdown and price paths read it directly and so run only after a reply.
     */
    private ProductinfolistResponse dataMap;
    private UserInfoResponse userInfo;
    /**
     * Last spec value that changed, with its group copied into curturnMapModle. The value id goes
     * into the SKU request, and refreshTypeData keeps the existing statuses only for the group
     * held in curturnMapModle.
     */
    private ColorModle curturnColorModle = new ColorModle();
    private StandardMapModle curturnMapModle = new StandardMapModle();
    /**
     * Scroll offset from which the floating share and collect buttons become visible; read from
     * the arguments in onAttach, 0 when absent.
     */
    private int mToolbarHeight = 0;//默认为0
    /**
     * Quantity of the last submit, parsed in addShoppingCart and multiplied by the sale price in
     * addOrderInfo.
     */
    private int quality = 1;
    /**
     * pNotStart, pStart and pFinish are the values productState takes; setLastTimeDes and
     * getOrderState pick one by comparing the current time with the activity window.
     */
    private int pNotStart = 0;
    private int pStart = 1;
    private int pFinish = 2;
    private int productState = pNotStart;
    /**
     * callback_addshopcar shows a toast when this is true, and when false opens the cart screen
     * and then sets it true. The spec dialog's submit overrides set it from their addCar argument
     * before each request, so the dialog decides which of the two happens.
     */
    private boolean addShoppingcar = false;
    /**
     * Product record inside dataMap. refreshTypeData overwrites its prices, stock and picture with
     * SKU values, so later reads show the chosen SKU rather than the product defaults.
     */
    private ProductModel productModel;
    /**
     * Spec picker built on first need and reused; the submit override chosen when it was built
     * (cart add or deposit order) stays with the instance.
     */
    private SpecificationSelectDialog selectDialog;
    @ViewById
    NavBarProductDetail mToolbar;
    /**
     * fromBottom and addshoppingcar keep the last addShoppingCar arguments so refreshTypeData can
     * hand them to the open spec dialog.
     */
    private boolean fromBottom;
    private String activityId; //当前页面的活动ID

    /**
     * Inflated from emptyViewStub on the first showEmptyView call; its WebView is torn down in
     * onDestroyView.
     */
    private View emptyView;
    private WebView emptyWebview;
    @ViewById
    ViewStub emptyViewStub;
    private boolean addshoppingcar;
    @ViewById
    TextView txtFreightContent;
    /**
     * Activity kind from the arguments, replaced by the detail reply; "0" is used when the
     * argument is absent. Branches across the class compare it with "0", "1", "3", "4", "5", "6",
     * "11" and "101".
     */
    private String activityType = "0";
    private String singleProductActivityId = "";
    /**
     * Purchase flow from the detail reply. "1" uses the flash-sale bottom states and sends a
     * successful cart add straight to order confirmation.
     */
    private String jumpFlow = "0"; //判断跳转的支付流程
    /**
     * SKU id from the last SKU reply; used by the cart add and deposit order requests.
     */
    private String productItemId = "";
    private PromotionLabelAdapter couponAdapter;  //优惠券adapter
    private PromotionLabelAdapter activitiesCouponAdapter;  //活动列表中赠送的优惠券平台
    /**
     * Set by addAlert or cancleAlert so callback_alert knows which way to flip dataMap's exist
     * flag.
     */
    private String alertType = "";
    /**
     * Value returned by the cart add; passed on to the cart screen and to order confirmation.
     */
    private String shopCardIds = "";  //加入购物车
    /**
     * Small SKU picture handed to the spec dialog when it is first built.
     */
    private String skuSmallPic = "";   //选择尺寸返回来的图片
    /**
     * isCollect mirrors the collected state shown; collectTarget holds the state a pending request
     * asks for and is copied into isCollect only when that request succeeds.
     */
    private boolean isCollect;
    private boolean collectTarget; //请求的收藏状态
    private String liveSceneId;
    private String activityAreaId;
    private String from;
    /**
     * Last SKU reply, passed to setNewData when the spec dialog is reopened.
     */
    private SkuModel skuModel;
    /**
     * Banner list in use after a color choice: a single picture of that color, or a copy of
     * mPicList once no color stays selected.
     */
    private List<BaseObjectBanner> mPicListNew= new ArrayList<>();

    /**
     * Set by the audit WebView's error callbacks and by error-like titles; onPageFinished reads
     * and clears it.
     */
    private boolean isLoadError= false;

    /**
     * Province cache; changeAddress requests the list only while this is empty.
     */
    private List<RegionInfo> listRegion = new ArrayList<>();

    private long currentTimeFromSystemClock = -1L;//上一个周期请求时间

    private boolean isFragmentShow = false;//是否正在显示，用于判断是否刷新数据。
    /**
     * preferentialSelectPosition, fromGetCouponType (1 for an entry inside an activity group, 2
     * for a listed coupon) and activityCouponIndex record which dialog item started a claim. A
     * successful claim uses them to mark that item; a failed one resets all three to -1.
     */
    private int preferentialSelectPosition = -1;
    private int fromGetCouponType = -1;
    private int activityCouponIndex = -1;

    /**
     * 根据网页内容高度调整webview的高度。
     */
    WebviewInterfaceLister myScrollerLister = new WebviewInterfaceLister() {
        // The height reported by the page is multiplied by screen density, e.g. 1200 at density
        // 3.0 gives 3600 px; the width is pinned to the screen width so the view shows the whole
        // page inside the outer scroll view.
        @Override
        public void scrollY(float height) {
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
        // Navigates through goToCoupon first, then closes the dialog if it is still open.
        @Override
        public void seeDetail(Object sender) {
                goToCoupon();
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

        // Only CouponSimpleView senders start a claim; the markers are recorded before the request
        // so the reply can mark the right item.
        @Override
        public void setCouponClickListener(Object sender, int position, int ActivityCouponIndex) {
            if (sender instanceof CouponSimpleView) {//点击某个单张优惠卷入口
                preferentialSelectPosition = position;
                fromGetCouponType = 1;
                activityCouponIndex = ActivityCouponIndex;
                getCoupon(((CouponSimpleView) sender).getId());
            }
        }

        // Receivable and received entries both send their coupon id; other sender types only
        // record position and type without a request.
        @Override
        public void setCouponListClickListener(Object sender, int Position) {//点击某张具体的优惠卷
            preferentialSelectPosition = Position;
            fromGetCouponType = 2;
            if (sender instanceof PreferentialDialogModel.ReceiveAbleCoupon) {//可领取
                getCoupon(((PreferentialDialogModel.ReceiveAbleCoupon) sender).getReceiveAbleCoupon().getId());
            } else if (sender instanceof PreferentialDialogModel.ReceivedCoupon) {//已领取
                getCoupon(((PreferentialDialogModel.ReceivedCoupon) sender).getReceivedCoupon().getId());
            }
        }
    };
    /**
     * Sale type from the detail reply, forwarded to colorAdapter.
     */
    private String saleType;
    private int edgeStart = 0; //加载区边缘。
    /**
     * Set true when an overscroll that began at the bottom edge passes a distance of 200 after at
     * least one overscroll has ended.
     */
    private boolean isCanLoadData = false;  //是否允许加载数据
    private int arriveBotoomCount = 0; //滚动到底部的次数。
    private String spreadAmount;//分享赚赚多少钱。
    /**
     * 收藏结果回调。
     */
    ResponseResultListener callback_collect = new ResponseResultListener<String>() {
        @Override
        public void success(String response) {
            // The server reply carries no state, so the local flag takes the state the request
            // asked for. The toast wording is chosen after that, so it describes the new state.
            isCollect = collectTarget;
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
        // Fills the freight line and turns it into a marquee: single line, selected and focusable
        // are all required for the text to scroll, and -1 repeats it without end. The province id
        // from the reply is saved for the next visit.
        @Override
        public void success(FreightTemplateResponse response) {
            txtFreightContent.setText(response.getFreight());//运费信息
            txtFreightContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑马灯
            txtFreightContent.setMarqueeRepeatLimit(-1);
            txtFreightContent.setSingleLine(true);
            txtFreightContent.setSelected(true);
            txtFreightContent.setFocusable(true);
            txtFreightContent.setFocusableInTouchMode(true);
            // Names longer than two characters are cut to their first two plus "..", e.g. a
            // four-character name keeps two; shorter names leave the label as it was.
            if (!TextUtils.isEmpty(response.getProvinceName()) && response.getProvinceName().length() > 2) {
                txtSendTo.setText(response.getProvinceName().substring(0, 2)+"..");
            }
            UserSpreManager.getInstance().setSendProvenctId(response.getProvinceId()); //加入发货地
        }

        @Override
        public void fialed(String errorCode, String message) {
            LogUtil.E("message", message);
        }
    };


    /**
     * 分享弹窗里面分享到微信的点击事件
     */
    SharePlatformListener sharePlatformListener = new SharePlatformListener() {
        // Closes the dialog first, then passes every share value on to
        // Tool.shareWechatMiniprogram.
        @Override
        public void wechatShare(String productName, String productPath, String productDes, String productIds, String productPrice, String mchtId, int position, String system) {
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

        // Builds the poster screen input from the first picture, the product name and the price
        // read back from the visible label. Returns without sharing when the storage permission
        // check fails.
        @Override
        public void saveLocalShare() {
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            String[] p = {"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
            if(!PermissionUtili.checkPermission(getActivity(), p, "需要设置手机权限", "需要获取读取手机文件权限，请到设置中设置应用权限。")){
                return;
            }

            String sharePath = "";
            String sharePrice = "";
            if (dataMap != null) {
                sharePath = dataMap.getPicMapList().size() > 0 ? dataMap.getPicMapList().get(0).getPic() : "";
                // Presale products (activity "11" or presale status "2") take the price from the
                // presale label, others from the main price label; "¥" and spaces are stripped, so
                // "¥ 169.00" becomes "169.00".
                sharePrice = "11".equals(activityType) || dataMap.getDataMap().getPreSellAuditStatus().equals("2") ? trail_singMoney.getText().toString().replace("¥", "").replace(" ", "") : txtSingMoney.getText().toString().replace("¥", "").replace(" ", "");

            }
            Intent intent = new Intent(getActivity(), ShareLoadBitmapActivity_.class);
            intent.putExtra("fromType", ShareLoadBitmapActivity.ACTIVITY_TYPE_PRODUCT);
            intent.putExtra("productPath", sharePath);//商品图片
            intent.putExtra("productName", dataMap != null ? dataMap.getDataMap().getName() : "");//商品名
            intent.putExtra("productSaleMoney", sharePrice);//商品销售价
            intent.putExtra("productId", productId);
            intent.putExtra("productTargetMoney", originalMoney.getText().toString().replace("¥", "").replace(" ", ""));
            // Request code 20195 marks this launch; onActivityResult only looks at result code
            // 20111, which reopens the share dialog.
            startActivityForResult(intent, 20195);
        }

        @Override
        public void xinggouDynamic(int position, GetMchtShopDynamicListItemResponse getMchtDataMap, GetMemberDynamicItemResponse getMemberDataMap) {

        }
    };

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep it reachable;
     * every message, whatever its what value, calls changeView.
     */
    private static class MyHandler extends Handler {
        WeakReference<ProductdetailsFragment> mFragment;
        MyHandler(ProductdetailsFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mFragment.get().changeView();
        }
    }
    /**
     * mStandListColor holds the values of the propId 1 group and mStandListNew the other groups;
     * both are rebuilt from mStandList by refreshFlowSelectAdapterAndColorAdapter.
     */
    List<ColorModle> mStandListColor = new ArrayList<>();
    List<StandardMapModle> mStandListNew = new ArrayList<>();
    MyHandler myHandler = new MyHandler(this);
    // Counts down the remaining time once per second and refreshes the view
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Subtracts the whole seconds elapsed since the previous tick, each side divided
            // separately: last tick at 5,999 ms and now 7,001 ms gives 7 - 5 = 2. The server time
            // in dataMap is advanced by 1 per tick so the phase checks move forward too.
            long uptime = SystemClock.elapsedRealtime();
            recLen -= uptime / 1000- currentTimeFromSystemClock/1000;
            currentTimeFromSystemClock = uptime ;
            dataMap.setCurrentTime(String.valueOf(Long.valueOf(dataMap.getCurrentTime())+1));
            if (getActivity() == null) return;
            Message m = new Message();
            m.what = 1;
            myHandler.sendMessage(m);
            // The runnable reposts itself before the check, so at zero it is
            // removeCallbacksAndMessages that ends the loop; that call also drops the message just
            // sent. Exactly 0 reloads the product, a value below 0 recomputes the state through
            // setLastTimeDes.
            myHandler.postDelayed(this, 1000);
            if (recLen <= 0) {
                myHandler.removeCallbacksAndMessages(null);
                if (recLen == 0) {
                    getProductInfoList();
                } else {
                    setLastTimeDes();
                }
            }
        }
    };
    /**
     * Appends coupons for the activity area; progress is hidden on success and failure alike.
     */
    ResponseResultListener callback_getCouponByActivityAreaId = new ResponseResultListener<List<CouponSingleResponse>>() {
        @Override
        public void success(List<CouponSingleResponse> responseModel) {
                 hideProgressChild();
                 couponList.addAll( responseModel );

        }

        @Override
        public void fialed(String errCode, String errMsg) {
            hideProgressChild();

        }
    };
    //领取优惠券
    ResponseResultListener callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {
        // Broadcasts the claimed coupon id with the reply, reports success only when both mark and
        // canReceive are true, and otherwise shows the server's text.
        @Override
        public void success(ReceiveCouponResponse responseModel) {
            EventBus.getDefault().post(new CouponListener(couponId,responseModel));
            hideProgressChild();
            if (responseModel.isMark() && responseModel.isCanReceive()){
                ToastUtil.showToast( "领取成功" );
            }else{
                ToastUtil.showToast( responseModel.getContent() );
            }

                // When the preferential dialog is open, the recorded type picks the update: type 1
                // also needs a valid activityCouponIndex, type 2 marks the coupon at the recorded
                // position. Missing markers skip the update.
                if(preferentialDialog!=null && (preferentialDialog==null || preferentialDialog.isShowing())) {
                    if(preferentialSelectPosition==-1||fromGetCouponType==-1)return;
                    switch (fromGetCouponType){
                        case 1:
                            if(activityCouponIndex==-1)break;
                            preferentialDialog.updateActivityCouponIsReceived(preferentialSelectPosition,activityCouponIndex);
                            break;
                        case 2:
                            preferentialDialog.updateCouponIsReceived(preferentialSelectPosition);
                            break;
                    }
                }
        }

        @Override
        public void fialed(String errCode, String errMsg) {
            preferentialSelectPosition=-1;
            fromGetCouponType=-1;
            activityCouponIndex=-1;
            hideProgressChild();
        }
    };
    /** 获取商品详情回调 **/
    ResponseResultListener callback_detail = new ResponseResultListener<ProductinfolistResponse>() {
        @SuppressWarnings("ResourceType")
        @Override
        public void success(ProductinfolistResponse responseModel) {
            hideError();
            // Fields are copied from the reply before initDataView, because its price, countdown
            // and bottom bar logic branch on activity type, flow and area.
            dataMap = responseModel;
            saleType = responseModel.getSaleType();
            if (saleType != null) {
                colorAdapter.setSaleType(saleType);
            }

            activityId = dataMap.getActivityId();
            activityAreaId = dataMap.getActivityAreaId();
            activityType = dataMap.getActivityType();
            jumpFlow = dataMap.getJumpFlow();
            singleProductActivityId = dataMap.getSingleProductActivityId();
            isCollect = dataMap.isExist();

            initCollectViewStatus();

            // Baseline for the countdown runnable, reset before initDataView starts a new
            // countdown so its first tick subtracts only the time since this reply.
            currentTimeFromSystemClock = SystemClock.elapsedRealtime();
            // 加载商品的数据
            initDataView();
            if (activityType == null || activityType.equals("") || Integer.valueOf(activityType) == 0) {
                TextUtils.isEmpty(dataMap.getActivityAreaId());
            }

            // Loads the long detail pictures; getProductDetail skips this after its first success.
            getProductDetail(productId);
            // Adds the merchant id to this page's page-view record, looked up by the fragment's
            // hashCode.
            PageViewBean bean = StatisticalDataAPI.sharedInstance().getPVforPvKey(ProductdetailsFragment.this.hashCode());
            if (bean != null && dataMap != null && dataMap.getDataMap() != null) {
                bean.setMcht_id(dataMap.getDataMap().getMchtId() + "");
                StatisticalDataAPI.sharedInstance().trackUpdataPV(bean);
            }
            //更新优惠券
            ProductCouponMapModel productCouponMapModel = dataMap.getProductCouponMap();

            // A product coupon dialog opened before the reload receives the new list and tips.
            if(porductDetailCouponDialog!=null&&porductDetailCouponDialog.isShowing()&&productCouponMapModel!=null
                    &&productCouponMapModel.getProductCouponList()!=null){
                porductDetailCouponDialog.setAdapterData(productCouponMapModel.getProductCouponList());
                porductDetailCouponDialog.setSubTitle(productCouponMapModel.getTips());
            }
        }

        @Override
        public void fialed(String errCode, String errMsg) {
            hideProgressChild();
            // An earlier successful load stays on screen; the error page with a retry action
            // appears only when nothing has loaded yet.
            if(dataMap!=null)return;
            // 加载错误时提示
            showError(com.syravo.xg.R.drawable.icon_empty_shoppingcar, "暂无数据", "点击刷新", true);
            setErrorSubmit(v -> ProductdetailsFragment.this.getProductInfoList());
        }
    };
    OnColorSelectListener onColorSelectListener = new OnColorSelectListener() {
        // Marks just the chosen color (or none when isChecked is false), switches the banner to
        // that color's picture, records the value under the propId 1 group and asks for the
        // matching SKU. Without a propId 1 group the SKU request is skipped.
        @Override
        public void onSelected(int position, ColorModle modle, boolean isChecked) {
           tvSelectColor.setText(modle.getPropValue());
            for (int i = 0; i < mStandListColor.size(); i++) {
                ColorModle model = mStandListColor.get(i);
                if (model.getPropValId().equals(modle.getPropValId())){
                    model.setClick(isChecked);
                }else {
                    model.setClick(false);
                }
            }
            colorAdapter.replaceAll(mStandListColor);
            mPicListNew.clear();
            PictureModel model = new PictureModel(modle.getSpecPic());
            mPicListNew.add(model);
            bannerUtil.resertBanner( mPicListNew );
            // Finds the color group; with several matches the last one is used.
            StandardMapModle standardMap=null;
            for (int i = 0; i < mStandList.size(); i++) {
                StandardMapModle modle1 = mStandList.get(i);
                if(modle1.getPropId()==1){
                    standardMap =modle1;
                }
            }
            if(standardMap==null){
                return;
            }
            hashMapPosition.put(standardMap.getPropId(), modle.getPropValId());
            curturnColorModle.setPropValue(modle.getPropValue());
            curturnColorModle.setPropValId(modle.getPropValId());
            curturnColorModle.setStatus(modle.isStatus());

            curturnMapModle.setPropValueMapList(standardMap.getPropValueMapList());
            curturnMapModle.setPropName(standardMap.getPropName());
            curturnMapModle.setPropId(standardMap.getPropId());
            getProductItemsById(standardMap.getPropId()+"",standardMap.getPropName());
        }

        // Unmarks the color, restores the full gallery when the last list entry ends up
        // unselected, removes the color from the selections and requests the SKU again; an emptied
        // selection map first restores product-level prices through reViewSkuData().
        @Override
        public void cancleSelect(ColorModle modle, boolean isChecked) {
            // True when the last color in the list is not selected
            boolean lastUnchecked = false;
            for (int i = 0; i < mStandListColor.size(); i++) {
                ColorModle model = mStandListColor.get(i);
                if (model.getPropValId().equals(modle.getPropValId())){
                    model.setClick(false);
                }
                lastUnchecked=model.isClick()?false:true;

            }
            colorAdapter.replaceAll(mStandListColor);

            if(lastUnchecked ){
                tvSelectColor.setText("");
                mPicListNew.clear();
                mPicListNew.addAll(mPicList);
                bannerUtil.resertBanner(  mPicListNew );
            }
            StandardMapModle standardMap=null;
            for (int i = 0; i < mStandList.size(); i++) {
                StandardMapModle modle1 = mStandList.get(i);
                if(modle1.getPropId()==1){
                    standardMap =modle1;
                }
            }
            if(standardMap==null)return;
            if(hashMapPosition.containsKey(standardMap.getPropId())){
                hashMapPosition.remove(standardMap.getPropId());
                if(hashMapPosition.size()==0){
                    reViewSkuData();
                }
                curturnColorModle.setStatus(true);
                curturnColorModle.setPropValId("");
                curturnColorModle.setPropValue("");

                curturnMapModle.setPropValueMapList(standardMap.getPropValueMapList());
                curturnMapModle.setPropName(standardMap.getPropName());
                curturnMapModle.setPropId(standardMap.getPropId());
                getProductItemsById(standardMap.getPropId()+"",standardMap.getPropName());
            }
        }
    };
    OnSelectListener onSelectListener = new OnSelectListener() {
        // Selection from the flow spec list or the spec dialog. It stores the pick and, for the
        // color group, mirrors it on the color grid, the label and the banner before requesting
        // the SKU.
        @Override
        public void onSelected(int position, StandardMapModle modle, ColorModle colorModle) {
            hashMapPosition.put(modle.getPropId(),colorModle.getPropValId());
            curturnColorModle.setPropValue(colorModle.getPropValue());
            curturnColorModle.setPropValId(colorModle.getPropValId());
            curturnColorModle.setStatus(colorModle.isStatus());

            curturnMapModle.setPropValueMapList(modle.getPropValueMapList());
            curturnMapModle.setPropName(modle.getPropName());
            curturnMapModle.setPropId(modle.getPropId());

            if(modle.getPropId()==1){
                for (int i = 0; i < mStandListColor.size(); i++) {
                    ColorModle model = mStandListColor.get(i);
                    if (model.getPropValId().equals(colorModle.getPropValId())){
                        model.setClick(true);
                        tvSelectColor.setText(colorModle.getPropValue());
                    }else {
                        model.setClick(false);
                    }
                }
                colorAdapter.replaceAll(mStandListColor);
                mPicListNew.clear();
                PictureModel model = new PictureModel(colorModle.getSpecPic());
                mPicListNew.add(model);
                bannerUtil.resertBanner( mPicListNew );
            }

            getProductItemsById(modle.getPropId()+"",modle.getPropName());
        }

        // Works only when the group had a pick. In the color branch every color is unmarked, so
        // the gallery goes back to mPicList.
        @Override
        public void cancleSelect(StandardMapModle modle) {

            if(hashMapPosition.containsKey(modle.getPropId())){
                hashMapPosition.remove(modle.getPropId());
                if(hashMapPosition.size()==0){
                    reViewSkuData();
                    tvSelectColor.setText("");
                }
                if(modle.getPropId()==1){
                    // True when the last color in the list is not selected
                    boolean lastUnchecked =false;
                    for (int i = 0; i < mStandListColor.size(); i++) {
                        ColorModle model = mStandListColor.get(i);
                        model.setClick(false);
                        if(model.isClick()){
                            String propValue = model.getPropValue();
                            tvSelectColor.setText(propValue);
                            lastUnchecked=false;
                        }else {
                            lastUnchecked=true;
                        }
                    }
                    colorAdapter.replaceAll(mStandListColor);
                    if(lastUnchecked ){
                        tvSelectColor.setText("");
                        mPicListNew.clear();
                        mPicListNew.addAll(mPicList);
                        bannerUtil.resertBanner(  mPicListNew );
                    }
                }
                curturnColorModle.setStatus(true);
                curturnColorModle.setPropValId("");
                curturnColorModle.setPropValue("");

                curturnMapModle.setPropValueMapList(modle.getPropValueMapList());
                curturnMapModle.setPropName(modle.getPropName());
                curturnMapModle.setPropId(modle.getPropId());

                getProductItemsById(modle.getPropId()+"",modle.getPropName());
            }
        }
    };
    BaseRecyclerAdapter.OnItemClickListener brandClickListener = new BaseRecyclerAdapter.OnItemClickListener<BrandRecomendModel>() {
        @Override
        public void onItemClick(View view, BrandRecomendModel item, int position) {
            // Source "1" opens the area's web page with the user id appended to its URL; source
            // "2" opens the native activity page; other sources do nothing.
            if(item.getSource().equals("1")){
            UserManager.getPlace(item.getActivityAreaId(), new ResponseResultExtendListener<GetPlaceResponseModel>() {
                @Override
                public void success(GetPlaceResponseModel responseModel, String mchtId, String mallActId, String videoUrl) {
                    if (responseModel.getAreaUrl() == null || responseModel.getAreaUrl().isEmpty())
                        return;
                    String userId = UserSpreManager.getInstance().getUserId();
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("activityAreaId",activityAreaId + "");
                    intent.putExtra("show_share", "1");
                    intent.putExtra("ActionbarTitle", "");
                    intent.putExtra("URL", responseModel.getAreaUrl() + userId);
                    startActivity(intent);
                }

                @Override
                public void fialed(String errCode, String errMsg) {

                }
            });
           }else if(item.getSource().equals("2") ){
                Intent intent = new Intent(getActivity(), TrailerItemNewActivity_.class);
                intent.putExtra("activityId", item.getActivityId());
                startActivity(intent);
            }
        }
    };
    /**
     * Merchant id for the statistics base class; empty until the detail reply is in.
     */
    @Override
    protected String getMchtId() {
        if (dataMap != null && dataMap.getDataMap() != null) {
            return String.valueOf(dataMap.getDataMap().getMchtId());
        } else {
            return "";
        }
    }
    ResponseResultListener callback_sku = new ResponseResultListener<SkuModel>() {
        @Override
        public void success(SkuModel data) {
            // refreshTypeData runs before reViewSkuData because reViewSkuData reads prices from
            // productModel, which refreshTypeData has just overwritten with the SKU's values.
            productItemId = data.getSkuId();
            refreshTypeData(data);
            skuModel = data;
            reViewSkuData(data);
            skuSmallPic = data.getSkuPic_S();
            // Share profit comes from the SKU when positive, otherwise from the product record.
            if (data.getSpreadAmountStr() > 0) {
                spreadAmount = data.getSpreadAmountStr() + "";
            } else {
                if (productModel != null) {
                    spreadAmount = productModel.getSpreadAmountStr();//分销佣金
                }
            }
            // The owner-equity row is shown when the SKU carries text; an empty text leaves the
            // row as it was.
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
    /**
     * Handles a cart add. The reply becomes shopCardIds; flash-sale flow "1" and live scenes go
     * straight to order creation, while other flows toast or open the cart depending on
     * addShoppingcar, broadcast a cart refresh and record action "14".
     */
    ResponseResultListener callback_addshopcar = new ResponseResultListener<String>() {

        @Override
        public void success(String result) {
            selectDialog.dismiss();
            hideProgressChild();
            shopCardIds = result;
            if (jumpFlow.equals("1") || !TextUtils.isEmpty(liveSceneId)) {
                addOrderInfo(result);
            } else {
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
                EventBus.getDefault().post(new RefreshListener("Shoppingcar", true));
                //加入购物车埋点
                StatisticalDataAPI.sharedInstance().trackPVAction(ProductdetailsFragment.this.hashCode(),
                        UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), "14",
                        result, UserSpreManager.getInstance().getDeviceId());
            }
        }

        // Code "4005" shows the server message in a one-button alert; other failures only hide
        // progress.
        @Override
        public void fialed(String code, String message) {
            hideProgressChild();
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
    /**
     * Flips dataMap's exist flag in the direction recorded in alertType and redraws the bottom
     * button; a refresh event informs other listeners.
     */
    ResponseResultListener callback_alert = new ResponseResultListener<String>() {

        @Override
        public void success(String data) {
            ToastUtil.showToast("操作成功");
            EventBus.getDefault().post(new RefreshListener("CommoditydetailsFragment_Alert", true));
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
        public void success(String result) {
            LogUtil.E("success", "success");
        }

        @Override
        public void fialed(String errCode, String msg) {
            LogUtil.E("fialed", "fialed");
        }
    };
    /**
     * Stores the user record in userInfo.
     */
    ResponseResultListener<UserInfoResponse> callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse data) {
            userInfo = data;
            hideProgressChild();
        }

        @Override
        public void fialed(String code, String msg) {
        }
    };
    /**
     * Opens order confirmation with total and pay amounts both set to quantity times sale price of
     * the first product line, e.g. 2 × 59.90 = 119.80, a coupon amount of 0 and an empty shop
     * list. Nothing opens once the fragment is detached.
     */
    ResponseResultListener callback_addorder = new ResponseResultListener<PayOrderInfoResponse>() {

        @Override
        public void success(PayOrderInfoResponse data) {
            //跳转到确认订单
            if (getActivity() == null) {
                return;
            }
            hideProgressChild();
            double productPrice = 0;
            // An empty product list leaves the price at 0.
            if (data.getRows().getProductMapList().size() > 0) {
                ProductMapList productMapList = data.getRows().getProductMapList().get(0);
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

        // Caches the provinces before the detached check so the cache fills even when no dialog
        // can be shown; an open picker is reshown with the new list, otherwise a new one is
        // created.
        @Override
        public void success(List<RegionInfo> data) {
            listRegion.clear();
            listRegion.addAll(data);
            if (getActivity() == null) {
                return;
            }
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
        // The saved name feeds refreshData on later visits, and the area id fetches the freight
        // for that province.
        @Override
        public void getProvince(RegionInfo regionInfo) {
            //给商品服务栏赋值
            if (!TextUtils.isEmpty(regionInfo.getAreaName())) {
                if (regionInfo.getAreaName().length() > 2) {
                    txtSendTo.setText(regionInfo.getAreaName().substring(0, 2) + "..");
                }
            }
            UserSpreManager.getInstance().setSendProvenct(regionInfo.getAreaName());
            getareabyparentIdFreight(String.valueOf(regionInfo.getAreaId()));
        }
    };
    VideoBtnClickListener videoBtnClickListener = new VideoBtnClickListener() {
        // Moves the tapped player out of the banner into a full-screen photo popup opened at
        // picture 0: the player is removed from its parent, cloned into that parent with
        // cloneAJzvd, and the parent is added to JzvdStd.CONTAINER_LIST.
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

        // Only inside ProductDetailActivity: closes its small window and remembers the player for
        // a later resume.
        @Override
        public void startVideoListener(MyJzvdStd jzvdStd) {
            if (getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).closeTincyWindow();
                currenJzvStd = jzvdStd;
            }
        }
    };
    OnBannerListener bannerListener = new OnBannerListener() {
        // When the loader holds a player, the same move as openFullScreenListener happens, opening
        // at the tapped position and skipping the move if the player has no parent. Otherwise
        // every banner entry is cast to PictureModel and its path sent to the photo viewer, so the
        // banner list must hold only PictureModel items.
        @Override
        public void OnBannerClick(int position) {
            //点击图片要跳到图集模式，有视频时把视频带进图集
            if (videoAndImageLoader.getJzvStd() != null) {
                MyJzvdStd jzvStd = videoAndImageLoader.getJzvStd();
                jzvStd.setCancleFullScreenImageVisiabe(View.VISIBLE);
                jzvStd.setScreenFullscreen();
                //全屏展示图片，带预览图
                ViewGroup vg = (ViewGroup) jzvStd.getParent();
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
     * Reads the launch arguments; without arguments every field keeps its default. The product id
     * comes from "propValId", an empty area id becomes "" and a missing type becomes "0", so later
     * equals calls on activityType have a value.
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
        if (TextUtils.isEmpty(activityAreaId)) {
            activityAreaId = "";
        }
        if (activityType == null) {
            activityType = "0";
        }

    }
    /**
     * Reads "propValId" straight from the arguments, so arguments must be present.
     */
    @Override
    protected String getValueId() {
        return getArguments().getString("propValId");
    }
    /**
     * Reports a product detail page only when "propValId" is present, otherwise null.
     */
    @Override
    protected String getPageType() {
        if (!TextUtils.isEmpty(getArguments().getString("propValId"))) {
            return StatisticalConstants.PAGE_TYPE_PRODUCT_DETAIL;
        } else {
            return null;
        }
    }
    /**
     * Resets the static flag JzvdStd keeps for its Wi-Fi tip dialog and registers for EventBus
     * before the views exist; initRedbagrainView copes with an early sticky event by waiting for
     * getView().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JzvdStd.WIFI_TIP_DIALOG_SHOWED = false;
        EventBus.getDefault().register(this);//添加红包雨监听
    }
    /**
     * The refresh header texts are static fields of ClassicsHeader, so every header in the app
     * shares them; this page sets its own on resume and onPause puts the defaults back. A stored
     * rain event is reapplied here.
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
     * Marks the page hidden, closes the rain dialog and restores the shared header texts for other
     * pages.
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
    //初始化控件
    public void afterView() {
        // On newer releases the status bar becomes transparent with content drawn beneath it, then
        // the status text is set dark.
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
        // Pulling down does not reload: the header is released at once and the footprint dialog
        // opens instead.
        refreshLayout.setOnRefreshListener(layout -> {
            refreshLayout.finishRefresh(0);
            showPorductTopFootprintDialog();
        });
        refreshLayout.setDragRate(0.7f);
        // bannerUtil must exist before initView, which sets the banner height on it.
        bannerUtil = new BannerUtil(getActivity(), banner);
        setToolbarTitle("");
        initWebview();
        initView();
        // Starts the product, user and freight requests; the adapters that callback_detail touches
        // are created by initTagflow later in this same method.
        refreshData();
        videoAndImageLoader = new VideoAndImageLoader(videoBtnClickListener);
        bannerUtil.initBanner(videoAndImageLoader);
        bannerUtil.setOnBannerListener(bannerListener);

        initTagflow();
        initEvent();
        // Live scenes switch the bottom bar to live mode before data arrives; initDataView and
        // setLastTimeDes repeat it once stock is known.
        if (!TextUtils.isEmpty(liveSceneId)) {
            liveProductShow();
        }

    }
    //初始化商品详情网页
    private void initWebview() {
        WebSettings settings = mWebview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//兼容模式混合内容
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
        // The bridge receives myScrollerLister, whose scrollY resizes this view to the page
        // height.
        mWebview.addJavascriptInterface(new H5PluginManager((BaseActivity) getActivity(), myScrollerLister), "H5PluginManager");
        // Every link the page follows opens in WebActivity_; returning true keeps this view on the
        // product page.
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
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A title equal to one of two fixed error texts, or containing "rror", makes the
                // view invisible while keeping its space.
                String title = view.getTitle();
                if (title == null) {
                    title = "";
                }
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
                if (mWebview == null) {
                    return;
                }
                // Titles containing "error" in any case remove the view from the layout; the check
                // in onPageStarted only makes it invisible.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    mWebview.setVisibility(View.GONE);
                } else {
                    mWebview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At progress 100 the user id and token are passed to the page through sendH5data.
                if (newProgress > 99) {
                    sendH5data(mWebview);
                }
            }
        });
    }
    //====================按钮事件处理==================
    void goShop(View view) {
        // Dispatches taps by view id. The login cache is read up front for the SVIP branch, where
        // an empty member id or type "4" goes to login.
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
                // Collect needs a user id and a member type other than "4", and type "3" must bind
                // a phone first. Otherwise the toggle request goes out with collectTarget holding
                // the wanted state, and action "3" is recorded.
                if (!TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) && !"4".equals(UserSpreManager.getInstance().getMemberType())) {
                    if (UserSpreManager.getInstance().getMemberType().equals("3")) {//游客
                        Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                        intent.putExtra("resultLogin", true);
                        intent.putExtra("visitor", true);
                        intent.putExtra("hindeRegist", false);
                        startActivity(intent);
                    } else {//收藏
                        collectTarget = !isCollect;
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
                // Opens only when the product has at least one product coupon, which is what
                // showPorductDetailCouponDialog relies on.
                if(dataMap == null) return;
                if(dataMap.getProductCouponMap() == null) return;
                if(dataMap.getProductCouponMap().getProductCouponList().size() == 0) return;
              showPorductDetailCouponDialog();
                break;
            // Each of these entries reloads the relative coupon info, which then opens or updates
            // the preferential dialog.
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
                // The rule dialog opens only when the product has rule HTML.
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
    /**
     * Progress stays up until the reply; success stores it and opens or updates the preferential
     * dialog, failure only closes progress.
     */
    public void getProductRelativeCouponInfo() {
        showProgress();
        GetProductRelativeCouponInfoRequest request = new GetProductRelativeCouponInfoRequest();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.setId(""+productId);
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().getProductRelativeCouponInfo(request, new ResultResponseListener<GetProductRelativeCouponInfoResponse>() {
            @Override
            public void success(GetProductRelativeCouponInfoResponse data, String nextStep, String errCode, String errMsg) {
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
        // The dialog is reused; dataMap's coupon map must be present, which the imgProductCoupon
        // branch checks before calling.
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
        // Shows the product's share-profit rule HTML; productModel must already be set.
        MemberShareProfitDialog memberShareProfitDialog = new MemberShareProfitDialog(getActivity());
        memberShareProfitDialog.show();
        memberShareProfitDialog.setContent(productModel.getNovaPlanAmountRuleH5());
    }
    void setGototop() {
        myScrollView.fling(0);
        setAlpha(0);
        myScrollView.scrollTo(0, 0);
    }
    public void showService() {
        // A new service dialog is created on each tap with the product's service list.
        if (dataMap != null && dataMap.getDataMap() != null) {
            serviceDialog = new ServiceExplainDialog(getActivity(),dataMap.getProductServiceList());
            serviceDialog.show();
        }
    }
    /**
     * 显示优惠券弹窗
     */
    public void showPreferentialDialog() {
        if (getProductRelativeCouponInfoResponse == null) return;
        if (dataMap == null || dataMap.getPreferentialInfoMap() == null) return;
        // Entries are added in a fixed order: the activity block when showFlag is "1" or "2", the
        // preferential coupon group, the new-user entry, each receivable coupon, then each
        // received coupon.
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

        // An open dialog gets the new list in place; otherwise a new dialog is created, so a
        // closed one is not reused.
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
        // Guests go to login and member types "3" and "2" to phone binding, both closing the
        // dialog; type "1" claims the pack; other types do nothing.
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
        UserManager.addCouponAndView("2",new PostSubscriber<List<NewUserCoupon>>().getSubscriber(new ResponseResultListener<List<NewUserCoupon>>() {
            @Override
            public void success(List<NewUserCoupon> data) {
                closeProgress();
                // An empty list means nothing new was granted. Dismissing the result dialog
                // reloads the coupon info, which refreshes the preferential dialog.
                if(data.size() == 0){
                    ToastUtil.showToast("您已领取过优惠券，不要太贪心哦~");
                }else{
                    NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog((BaseActivity) getActivity(),"2",data,true);
                    newUserCouponDialog.show();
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
    public void goToCoupon() { //顶部的领券跳转
        if (dataMap == null)
            return;
        // Only activity types "0" and "101" navigate. For "0", source "1" resolves the area URL
        // and appends the user id, source "2" opens the native activity page; "101" opens the
        // shop.
        if (dataMap.getActivityType().equals("0") || dataMap.getActivityType().equals("101")) {
            if (dataMap.getActivityType().equals("0")) { // 活动分会场
                if (dataMap.getSource().equals("1")) { // H5
                    showProgress();
                    UserManager.getPlace(activityAreaId, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                        @Override
                        public void success(GetPlaceResponseModel o, String newToken, String time, String currentUrl) {
                            hideProgress();
                            String url;
                            if (o.getAreaUrl() == null || o.getAreaUrl().isEmpty()) {
                                return;
                            }
                            url = o.getAreaUrl();
                            String UserId = UserSpreManager.getInstance().getUserId();
                            String endUrl = url + (UserId);
                            Intent intent = new Intent(getActivity(), WebActivity_.class);
                            intent.putExtra("activityAreaId", "" + activityAreaId);
                            intent.putExtra("show_share", "1");
                            intent.putExtra("ActionbarTitle", "");
                            intent.putExtra("URL", endUrl);
                            startActivity(intent);
                        }

                        @Override
                        public void fialed(String errorMsg, String errorCode) {
                            hideProgress();
                        }
                    });
                } else if (dataMap.getSource().equals("2")) { // 原生
                    Intent intent = new Intent(getActivity(), TrailerItemNewActivity_.class);
                    intent.putExtra("activityId", dataMap.getActivityId());
                    startActivity(intent);
                }
            } else if (dataMap.getActivityType().equals("101")) {
                Intent intent = new Intent(getActivity(), MechatActivity_.class);
                intent.putExtra("mchtId", "" + dataMap.getDataMap().getMchtId());
                startActivity(intent);
            }
        }
    }
    /**
     * Guests are sent to login with the dialog closed; signed-in users claim the coupon by id.
     */
    void getCoupon(String id) {
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
            if (preferentialDialog != null && preferentialDialog.isShowing())
                preferentialDialog.dismiss();

            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            startActivity(intent);
        } else {
            getcouponByid("" + id);
        }
    }
    /**
     * Prompts that the coupon needs SVIP and opens the SVIP page on confirm.
     */
    private void showSvipAlertDialog() {
        final NotitleAlertDialog myAlertDialog = new NotitleAlertDialog(getActivity());
        myAlertDialog.show();
        myAlertDialog.setContent("成为SVIP才能领取此优惠券哦");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                startActivity(intent);
                myAlertDialog.dismiss();
            }
        });
    }
    public void canshuMessage() { //弹出参数数据
        // Shows the product parameter HTML in a dialog; nothing happens before data loads or after
        // detach.
        if (dataMap == null || getActivity() == null) {
            return;
        }
        HtmlDialog htmlDialog = new HtmlDialog(getActivity());
        htmlDialog.show();
        htmlDialog.setTitle(getResources().getString(R.string.app_canshu1));
        htmlDialog.setContent(dataMap.getProductParams());
        htmlDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                htmlDialog.dismiss();
            }
        });
    }
    private void intentMechat() {  //进入到店铺主页
        if (dataMap == null) {
            return;
        }
        // Only merchants with an open shop lead to the shop page.
        if (dataMap.getIsOpenShop()) {
            Intent intent = new Intent(getActivity(), MechatActivity_.class);
            intent.putExtra("mchtId", "" + dataMap.getDataMap().getMchtId());
            startActivity(intent);
        }
    }
    void finishBlack() {
        // Inside ProductDetailActivity the activity finishes and is flagged as closed by the back
        // button; elsewhere the fragment removes itself.
        if (getActivity() instanceof ProductDetailActivity) {
            getActivity().finish();
            ((ProductDetailActivity) getActivity()).setClickBack(true);
        } else {
            finishFragment();
        }
    }
    void dayGoShop() { // 进入到店铺主页
        if (dataMap == null) {
            return;
        }
        // Tapping the price area leads to the shop only for activity "101" with an open shop and
        // no activity still waiting to start.
        if (dataMap.getIsOpenShop() && dataMap.getActivityType().equals("101")) {
            if (!dataMap.getDataMap().isHasNotStartActivity()) {
                Intent intent = new Intent(getActivity(), MechatActivity_.class);
                intent.putExtra("mchtId", "" + dataMap.getDataMap().getMchtId());
                startActivity(intent);
            }
        }
    }
    void lookAllpingjia() { // 进入到评价
        if (dataMap == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CommentListActivity_.class);
        intent.putExtra("shareTitle", dataMap.getShareTitle());
        intent.putExtra("shareUrl", dataMap.getShareUrl());
        intent.putExtra("shareMainTitle", dataMap.getShareMainTitle());
        // Expects the product to have at least one picture.
        intent.putExtra("picurl", dataMap.getPicMapList().get(0).getPic());
        intent.putExtra("productId", productId);
        startActivity(intent);
    }
    void changeAddress() { // 地址选择
        // An empty cache requests the provinces first, and the reply callback opens the picker.
        if (listRegion.size() == 0) {
            getareabyparentIdWithoutUserid();
        } else {
            if (provinceSelectDialogl != null && provinceSelectDialogl.isShowing()) {
                provinceSelectDialogl.dismiss();
                provinceSelectDialogl.setList(listRegion);
                provinceSelectDialogl.show();
            } else {
                provinceSelectDialogl = new ProvinceSelectDialog(getActivity(), listRegion, getProvinceListener);
                provinceSelectDialogl.show();
            }
        }
    }
    private void initView() {
        Glide.with(getActivity()).load(R.drawable.icon_productdetail_redbag).asGif().into(imgProductCoupon);
        mToolbar.setLeftMenuIcon(R.drawable.icon_back_login);

        // 设置透明
        setAlpha(0);
        // Nested scrolling is off for the inner lists so the outer scroll view handles all
        // vertical scrolling.
        mRecycleView.setNestedScrollingEnabled(false); // 解决RecycleView和ScrollView嵌套时的滚动冲突
        rvBrnadRecomend.setNestedScrollingEnabled(false);
        rvIntegra.setNestedScrollingEnabled(false);
        gototop.setVisibility(View.GONE);
        // The watermark frame and the banner are square: their height is set to the screen width,
        // e.g. 1080 px by 1080 px.
        int height = Tool.getScreenWidth(getActivity());
        ViewGroup.LayoutParams params = relaWaterMark.getLayoutParams();
        params.height = height;
        relaWaterMark.setLayoutParams(params);
        bannerUtil.setBannerHeight(height);
        // Applies a rain event that arrived before the view existed.
        if (redBagsRainEvent != null)
            initRedbagrainView(redBagsRainEvent);
    }
    private void initEvent() {
        mToolbar.setOnMenuClickListener(new NavBarProductDetail.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                if (getActivity() instanceof ProductDetailActivity) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // The right menu reacts only when the toolbar is at least partly visible; alpha 0
                // means it is hidden over the banner.
                if (mToolbar.getAlpha() == 0) {
                    return;
                }
                setShare();
            }

            @Override
            public void onRightTwoMenuClick(View v) {
                super.onRightTwoMenuClick(v);
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                    //判断用户是否登录
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    if (UserSpreManager.getInstance().getMemberType().equals("3")) {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                        intent.putExtra("resultLogin", true);
                        intent.putExtra("visitor", true);
                        intent.putExtra("hindeRegist", false);
                        startActivity(intent);
                        return;
                    }

                    // Same collect toggle as the imgRight2 branch of goShop, without the
                    // statistics call.
                    collectTarget = !isCollect;
                    if (isCollect) {
                        PostSubscriber<String> mBindPostSubscriber = new PostSubscriber<>();
                        Subscriber mBindSubscriber = mBindPostSubscriber.getSubscriber(callback_collect);
                        UserManager.deleteRemindSale(productId, "2", mBindSubscriber);
                    } else {
                        PostSubscriber<String> mBindPostSubscriber = new PostSubscriber<>();
                        Subscriber mBindSubscriber = mBindPostSubscriber.getSubscriber(callback_collect);
                        UserManager.addRemindSale(EnumRemindType.GoodsSale, productId, mBindSubscriber);
                    }
                }
            }
        });

        myScrollView.setOnListener(new NestedOverScrollView.ScrollerListeners() {
            @Override
            public void scroller(int ScrollX, int ScrollY, boolean is) {
                if (imgRight == null) {
                    return;
                }
                // The first argument is used as the vertical offset. Once it exceeds banner height
                // minus price bar height the floating share and collect buttons hide, and a banner
                // video that is the current player and not full screen is released.
                if (ScrollX - banner.getHeight() + rl_money.getHeight() > 0) {
                    imgRight.setVisibility(View.INVISIBLE);
                    imgRightCollect.setVisibility(View.INVISIBLE);
                    View curturnView = banner.getCurturnView();
                    if (curturnView instanceof MyJzvdStd) {
                        MyJzvdStd jzvdStd = (MyJzvdStd) curturnView;
                        if (Jzvd.CURRENT_JZVD != null && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.releaseAllVideos();
                            }
                        }
                    }
                } else if (ScrollX >= mToolbarHeight) {
                    // From the toolbar height up to that threshold the floating buttons show,
                    // except for audit status "1".
                    if (dataMap != null && dataMap.getAuditStatus().equals("1")) {
                        imgRight.setVisibility(View.INVISIBLE);
                        imgRightCollect.setVisibility(View.INVISIBLE);
                    } else {
                        imgRight.setVisibility(View.VISIBLE);
                        imgRightCollect.setVisibility(View.VISIBLE);
                    }
                }
                // The same offset drives toolbar opacity: with a 1080 px banner and a 150 px price
                // bar, offset 980 gives 50 and alpha 0.5.
                showToolbar(ScrollX - banner.getHeight() + rl_money.getHeight());
                // At the bottom, the audit page's WebView loads the string built from the offset.
                if (myScrollView.isScrollBottom() && emptyWebview != null) {
                    String str = H5IntenfaceManager.getPageBottom(ScrollX);
                    emptyWebview.loadUrl(str);
                }

                // The picture detail child releases its own video based on the offset and the
                // toolbar height.
                if (detailFragment != null) {
                    detailFragment.releaseCurturnJzdStd(ScrollX, mToolbar.getHeight());
                }
            }
        });

        myScrollView.addOnOverScrollListener(new OverScrollView.OnOverScrollListener() {
            @Override
            public void onOverScrollStateChange(OverScrollView view, int oldScrollState) {

            }

            @Override
            public void onOverScrollStart(OverScrollView view, int overscrollEdge) {
                // Remembers the edge the overscroll began at; 2 is handled as the bottom edge.
                edgeStart = overscrollEdge;
            }

            @Override
            public void onOverScrollEnd(OverScrollView view, int overscrollEdge) {
                // Counts finished overscrolls of any edge.
                arriveBotoomCount++;
            }

            @Override
            public void onOverScrollDistanceChange(OverScrollView view, float overScrollDistance) {
                if (edgeStart == 2) {
                    // 在底部开始滑动
                    if (overScrollDistance > 200 && arriveBotoomCount > 0) {
                        isCanLoadData = true;
                    }
                }

            }
        });

        mBottomShoppingView.setOnAddtoshopcarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanclick gates all three purchase buttons; add-to-cart passes multiple true,
                // buy-now and deposit pass false.
                if (mBottomShoppingView.isCanclick()) {
                    addShoppingCar(true, true);
                }
            }
        });

        mBottomShoppingView.setOnBuyNowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomShoppingView.isCanclick()) {
                    addShoppingCar(true, false);
                }
            }
        });

        mBottomShoppingView.setOnShopClickLisetner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userid = UserSpreManager.getInstance().getUserId(); // 判断用户是否登录
                // Member type "3" must bind a phone before the cart opens; guests go to login.
                if (UserSpreManager.getInstance().getMemberType().equals("3")) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                    return;
                }
                if (TextUtils.isEmpty(userid)) {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShoppingcarActivity_.class);
                    intent.putExtra("nothome", true);
                    startActivity(intent);
                }
            }
        });

        mBottomShoppingView.setOnShopHomeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentMechat();
            }
        });

        // A JupshReceiveActivity host is finished before the merchant chat opens.
        mBottomShoppingView.setOnServerClickListener(view -> {
            new ServerTypeSelectDialog(getActivity());
            if (getActivity() instanceof JupshReceiveActivity) {
                getActivity().finish();
            }

            setServer();
        });

        mBottomShoppingView.setOnDepositClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomShoppingView.isCanclick()) {
                    addShoppingCar(true, false);
                }
            }
        });

        imgWaterMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watermark opens its linked area page only when jumpType is "0" and a link id
                // exists; the URL gets the user id appended.
                if (dataMap.getJumpType().equals("0")) {
                    if (!TextUtils.isEmpty(dataMap.getProductWkLinkId())) {
                        UserManager.getPlace(dataMap.getProductWkLinkId(), new ResponseResultExtendListener<GetPlaceResponseModel>() {
                            @Override
                            public void success(GetPlaceResponseModel o, String newToken, String time, String currentUrl) {
                                String url;
                                if (o.getAreaUrl() == null || o.getAreaUrl().isEmpty()) {
                                    return;
                                }
                                url = o.getAreaUrl();
                                String UserId = UserSpreManager.getInstance().getUserId();
                                String endUrl = url + (UserId);
                                Intent intent = new Intent(getActivity(), WebActivity_.class);
                                intent.putExtra("activityAreaId", "" + activityAreaId);
                                intent.putExtra("show_share", "1");
                                intent.putExtra("ActionbarTitle", "");
                                intent.putExtra("URL", endUrl);
                                startActivity(intent);
                            }

                            @Override
                            public void fialed(String errorMsg, String errorCode) {

                            }
                        });
                    }
                }
            }
        });

        bannerUtil.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    public void setServer() {
        // Needs a logged-in member. The first non-empty picture and the visible name and price go
        // into the product card sent to the merchant chat.
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId())) {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            startActivity(intent);

        } else {
            String prictureUrl = "";
            for (PictureModel model : dataMap.getPicMapList()) {
                if (!TextUtils.isEmpty(model.getPic())) {
                    prictureUrl = model.getPic();
                    break;
                }
            }
            String name = txtProductName.getText().toString();
            String money = txtSingMoney.getText().toString();
            String sellId = String.valueOf(dataMap.getDataMap().getMchtId());
            ChartProductEntity entity = new ChartProductEntity();
            entity.setProductId(productId);
            entity.setProductName(name);
            entity.setProductPrice(money);
            entity.setProductPicture(prictureUrl);

            ChatListActivity.start(sellId, entity, dataMap.getShopName());
        }
    }
    /**
     * Reloads product and user, then freight. A saved province whose name is longer than two
     * characters shows its first two and queries with its id; otherwise the label falls back to
     * "北京.." and the query sends an empty id.
     */
    void refreshData() {
        getProductInfoList();
        getUserInfo();
        if (!TextUtils.isEmpty(UserSpreManager.getInstance().getSendProvenctId())) {
            if (!TextUtils.isEmpty(UserSpreManager.getInstance().getSendProvenct())
                    && UserSpreManager.getInstance().getSendProvenct().length() > 2) {
                txtSendTo.setText(UserSpreManager.getInstance().getSendProvenct().substring(0, 2) + "..");
                getareabyparentIdFreight(UserSpreManager.getInstance().getSendProvenctId());
            } else {
                txtSendTo.setText("北京..");
                getareabyparentIdFreight("");
            }
        } else {
            txtSendTo.setText("北京..");
            getareabyparentIdFreight("");
        }

    }
    /**
     * Last detail reply, or null before loading.
     */
    public ProductinfolistResponse getData() {
        return dataMap;
    }
    //添加浏览历史
    private void addMemberFootprint() {
        // Records a footprint of type "1"; called after the detail pictures load.
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_addfootprint);
        UserManager.addMemberFootprint(productId, "1", subscriber);
    }
    /**
     * 获取商品详情
     */
    private void getProductInfoList() {
        // Sends an empty second argument along with area and type; the reply goes to
        // callback_detail.
        showProgress();
        Subscriber subscriber = new PostSubscriber<ProductinfolistResponse>().getSubscriber(callback_detail);
        UserManager.getProductInfoList(productId, "", activityAreaId, activityType, subscriber);
    }
    /**
     * 获取sku
     */
    private void getProductItemsById(String skuId, String useType) {
        // Builds the SKU query: propId joins every group id in mStandList, propValId joins the
        // chosen values in HashMap iteration order. With groups 1 and 2 and picks {1:"a",2:"b"}
        // that gives "1,2" and values such as "a,b". Callers pass the changed group's id and name
        // as the first two arguments.
        String propId = "";
        String propValId = "";
        for (StandardMapModle modle : mStandList) {
            if ("".equals(propId) || TextUtils.isEmpty(propId)) {
                propId += modle.getPropId();
            } else {
                propId = propId + "," + modle.getPropId();
            }
        }
        for (Map.Entry<Integer, String> entry : hashMapPosition.entrySet()) {
            String value = entry.getValue();
            if (TextUtils.isEmpty(propValId)) {
                propValId += value;
            } else {
                propValId = propValId + "," + value;
            }
        }

        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        Subscriber subscriber = new PostSubscriber<SkuModel>().getSubscriber(callback_sku);
        UserManager.getProductItemsById(skuId, propId,
                productId, useType, curturnColorModle.getPropValId(), propValId, memberId,
                subscriber);
    }
    //获取省份运费
    private void getareabyparentIdFreight(String provinceId) {

        // "0" is handled as no province: the saved id is cleared and an empty id is sent.
        if (provinceId.equals("0")) {
            UserSpreManager.getInstance().setSendProvenctId("");
            provinceId = "";
        }
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_getprovenceFreight);
        UserManager.getareabyparentIdFreight(productId, provinceId, subscriber);
    }
    // 添加购物车
    private void addShoppingCart(String useType) {
        // The quantity string from the spec dialog must parse as an integer; it is kept in quality
        // for addOrderInfo.
        quality = Integer.valueOf(useType);
        for (Map.Entry<Integer, String> entry : hashMapPosition.entrySet()) {
            entry.getValue();
        }
        Subscriber subscriberAddCart = new PostSubscriber<Boolean>().getSubscriber(callback_addshopcar);
        // Sends the chosen SKU, product id, quantity and activity context; callback_addshopcar
        // handles the reply.
        UserManager.addShoppingCart(liveSceneId, productItemId, dataMap.getDataMap().getId() + "", useType, activityId, activityType, singleProductActivityId, dataMap.getDataMap().getIsSingleProp(), sourceNicheId, subscriberAddCart);

    }
    /**
     * 设置分享
     */
    public void setShare() {
        // Does nothing before data loads. Guests go to login; otherwise the dialog title depends
        // on a positive spreadAmount, which is cleared when not positive. Action "2" is recorded
        // in both cases.
        if (dataMap != null && dataMap.getDataMap() != null) {

            String picUrl = "";
            if (dataMap.getPicMapList().size() > 0) {
                picUrl = dataMap.getPicMapList().get(0).getPic();
            }
            if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            } else {
                String shareTitle = "";
                if (!TextUtils.isEmpty(spreadAmount) && Double.valueOf(spreadAmount) > 0) {
                    shareTitle = "分享赚分润";
                } else {
                    shareTitle = "分享到";
                    spreadAmount = "";
                }
                // Title and profit subtitle are set only when the dialog is first built; a profit
                // of "12.5" appears as "12.5元" in red markup.
                if (sharePlatformDialog == null) {
                    sharePlatformDialog = new SharePlatformDialog(getActivity(), sharePlatformListener);
                    sharePlatformDialog.show();
                    sharePlatformDialog.initShareVisiable(true, false, false, false, true, false);
                    sharePlatformDialog.setShareTitle(shareTitle);
                    if (!TextUtils.isEmpty(spreadAmount)) {
                        String subTittle = "下级好友下单，预估最高可赚"
                                + " <font color=\"#FF0000\">" + spreadAmount + "元</font>";
                        sharePlatformDialog.setShareSubTitle(subTittle);
                    }
                }
                // The shared content is refreshed on every call, and the dialog shown if hidden.
                sharePlatformDialog.setParam("我在悦选发现了一个不错的商品，赶快来看看吧。", dataMap.getShareMainTitle(), dataMap.getShareUrl(), picUrl, dataMap.getOriginalId(), dataMap.getWxPath(), dataMap.getXcxShareType(), "");
                if (!sharePlatformDialog.isShowing()) {
                    sharePlatformDialog.show();
                }

            }
            StatisticalDataAPI.sharedInstance().trackPVAction(hashCode(), UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), "2", productId, UserSpreManager.getInstance().getDeviceId());
        }
    }
    /**
     * 规格
     */
    private void initTagflow() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setAdapter(flowSelectAdapter = new FlowSelectAdapter(onSelectListener, hashMapPosition));

        colorAdapter = new ColorPictureAdapter(onColorSelectListener);
        // Color values sit in a 6-column grid; change animations are off so replaceAll redraws
        // items without a fade.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        rvIntegra.setLayoutManager(layoutManager);
        rvIntegra.setAdapter(colorAdapter);
        ((SimpleItemAnimator) rvIntegra.getItemAnimator()).setSupportsChangeAnimations(false);
        rvIntegra.getItemAnimator().setChangeDuration(0);
        // Draws whatever mStandList holds, which is empty on the first call.
        refreshFlowSelectAdapterAndColorAdapter();

    }
    /**
     * Only activity "101" with an activity not yet started writes the price and activity label.
     */
    void setShoppingmallMoneyContent(String content) {
        if (activityType.equals("101") && dataMap.getDataMap().isHasNotStartActivity()) {
            tvMall636.setText(content);
            if (TextUtils.isEmpty(dataMap.getActivityTypeContent())) {
                tvMall.setVisibility(View.INVISIBLE);

            } else {
                tvMall.setVisibility(View.VISIBLE);
            }
            mRihgt.setVisibility(View.INVISIBLE);
            tvMall.setText(dataMap.getActivityTypeContent());

        }
    }
    /**
     * Picks the price layout: "101" shows either the pending-activity row or the day and range
     * row, "0" shows the normal row, every other type shows day and range.
     */
    private void setPriceColumnStytle() {

        if (activityType.equals("101")) {
            ll_activitytype_nomal.setVisibility(View.GONE);
            if (dataMap.getDataMap().isHasNotStartActivity()) {
                relaMall636.setVisibility(View.VISIBLE);
                ll_dayandrange.setVisibility(View.GONE);
                if (TextUtils.isEmpty(dataMap.getActivityTypeContent())) {
                    tvMall.setVisibility(View.INVISIBLE);
                } else {
                    tvMall.setVisibility(View.VISIBLE);
                }
                mRihgt.setVisibility(View.INVISIBLE);
            } else {
                relaMall636.setVisibility(View.GONE);
                ll_dayandrange.setVisibility(View.VISIBLE);
            }
        } else if (activityType.equals("0")) { //0 普通展示
            ll_dayandrange.setVisibility(View.GONE);
            relaMall636.setVisibility(View.GONE);
            ll_activitytype_nomal.setVisibility(View.VISIBLE);
        } else {
            ll_dayandrange.setVisibility(View.VISIBLE);
            relaMall636.setVisibility(View.GONE);
            ll_activitytype_nomal.setVisibility(View.GONE);
        }
    }
    /**
     * Redraws prices after a SKU reply. productModel already carries the SKU sale price. Presale
     * products get the presale block in one of three time phases; tag price and discount come from
     * the SKU itself.
     */
    void reViewSkuData(SkuModel data) {
        Spannable spannable = getSingMone("¥ " + Tool.formatPrice(productModel.getSalePrice(), 2));
        txtSingMoney.setText(spannable);
        setPlatformPreferencialText(productModel.getSalePrice());
        if ("11".equals(activityType)
                || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                tv_trail_moneydes.setText(" 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " +
                        Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " +
                        Tool.formatPrice(productModel.getDeductAmount(), 2));
                // Presale final price: sale price minus deductible amount, plus deposit, e.g.
                // 199.00 - 50.00 + 20.00 = 169.00.
                double dd = MathTool.addDouble(MathTool.subDouble(Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)), Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))), Double.valueOf(productModel.getDeposit()));
                trail_singMoney.setText(Tool.formatPrice(dd, 2) + "");
                trail_singMoney_info.setText("到手价：¥ ");
            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime())
                    && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);

                tv_trail_moneydes.setText(" 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " +
                        Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " +
                        Tool.formatPrice(productModel.getDeductAmount(), 2));
                double dd = MathTool.addDouble(MathTool.subDouble(Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)), Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))), Double.valueOf(productModel.getDeposit()));
                trail_singMoney.setText(Tool.formatPrice(dd, 2) + "");
                trail_singMoney_info.setText("到手价：¥ ");


            } else {
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                tv_trail_moneydes.setText("定金支付已结束");
                trail_singMoney.setText(Tool.formatPrice(productModel.getSalePrice(), 2) + "");
                trail_singMoney_info.setText("活动价：¥ ");
            }
        } else {
            include_trail.setVisibility(View.GONE);
            rl_money.setVisibility(View.VISIBLE);
        }

        originalMoney.setText(Tool.formatPrice(data.getTagPrice(), 2));
        trail_originalMoney.setText(Tool.formatPrice(data.getTagPrice(), 2));
        // The discount is multiplied by ten for display: 0.85 becomes 8.5 before formatting,
        // followed by 折.
        txtDiscount.setText(Tool.formatPrice((Double.valueOf(data.getDiscount()) * 10), 2) + "折");

        setPriceColumnStytle();
        setShoppingmallMoneyContent("¥ " + Tool.formatPrice((data.getActivityPrice()), 2));
    }
    /**
     * Version used when no spec is chosen: the same phases as above, with values from
     * productModel, and the presale branch leaves the block visibility as it was.
     */
    void reViewSkuData() {
        Spannable spannable = getSingMone("¥ " + Tool.formatPrice(productModel.getSalePrice(), 2));
        txtSingMoney.setText(spannable);

        setPlatformPreferencialText(productModel.getSalePrice());
        if ("11".equals(activityType)
                || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
//trail
            if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                tv_trail_moneydes.setText(" 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " +
                        Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " +
                        Tool.formatPrice(productModel.getDeductAmount(), 2));
                double dd = MathTool.addDouble(MathTool.subDouble(Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)), Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))), Double.valueOf(productModel.getDeposit()));
                trail_singMoney.setText(Tool.formatPrice(dd, 2) + "");
                trail_singMoney_info.setText("到手价：¥ ");
            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime())
                    && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {

                tv_trail_moneydes.setText(" 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " +
                        Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " +
                        Tool.formatPrice(productModel.getDeductAmount(), 2));
                double dd = MathTool.addDouble(MathTool.subDouble(Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)), Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))), Double.valueOf(productModel.getDeposit()));
                trail_singMoney.setText(Tool.formatPrice(dd, 2) + "");
                trail_singMoney_info.setText("到手价：¥ ");


            } else {
                tv_trail_moneydes.setText("定金支付已结束");
                trail_singMoney.setText(Tool.formatPrice(productModel.getSalePrice(), 2) + "");
                trail_singMoney_info.setText("活动价：¥ ");
            }
        } else {
            include_trail.setVisibility(View.GONE);
            rl_money.setVisibility(View.VISIBLE);
        }


        originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));
        trail_originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));
        txtDiscount.setText(Tool.formatPrice((Double.valueOf(productModel.getDiscount()) * 10), 2) + "折");

        setPriceColumnStytle();
        setShoppingmallMoneyContent("¥ " + Tool.formatPrice((dataMap.getDataMap().getActivityPrice()), 2));

    }
    /**
     * Shrinks the first character, the currency sign, to 12sp.
     */
    Spannable getSingMone(String singMone1) {
        Spannable spannable = new SpannableString(singMone1);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        singMone1.indexOf(".");
        return spannable;
    }
    /**
     * Colors characters 0–3 grey and 5 onwards red; for "商品描述：4.9" the label is grey, the colon
     * unstyled and the score red. Input must be at least five characters long.
     */
    Spannable getShopSingMone(String singMone1) {
        Spannable spannable = new SpannableString(singMone1);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")),
                0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6060")),
                5, singMone1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
    /**
     * Closes the host activity or removes the fragment, then returns the base result.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() instanceof ProductDetailActivity) {
            getActivity().finish();
        } else {
            finishFragment();
        }
        return super.onBackPressed();
    }
    /**
     * When opened from SingleGoodsFragment and the product ended up uncollected, the list is told
     * to drop it; audit status "1" products are skipped.
     */
    public void updateCollectForMyCollect() {
        if (!TextUtils.isEmpty(from) && from.equals("SingleGoodsFragment") && !isCollect && dataMap != null && !dataMap.getAuditStatus().equals("1")) {
            //通知列表已收藏
            EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_DELETE_MY_COLLECT_PRODUCT, "", productId));
        }
    }
    /**
     * Fills every section from dataMap. Audit status "1" replaces the page with the audit view and
     * stops; a missing product record stops silently. Live scenes set the bottom bar by stock
     * first.
     */
    void initDataView() {


        if (dataMap == null)
            return;
        if(dataMap.getAuditStatus().equals("1"))
        {

            showEmptyView();
            hideProgressChild();
            return;
        }
        if(dataMap.getDataMap()==null){
            return;
        }

        if(!TextUtils.isEmpty(liveSceneId))
        {
            if(dataMap.getDataMap().getStock().equals("0"))
            {
                liveProductShowNostock();

            }else{

                liveProductShow();
            }
        }

        colorAdapter.setSaleType(saleType);

        // Window values used for the range label near the end.
        long currenTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());

        // The SVIP row shows only with SVIP text; the button label depends on whether the user
        // already has SVIP.
        mSvipView.setVisibility(!TextUtils.isEmpty(dataMap.getSvipContent()) ? View.VISIBLE : View.GONE);

        tv_svip_price.setText("¥" + Tool.formatPrice(dataMap.getSvipSalePrice(), 2));
        tv_svip_content.setText(dataMap.getSvipContent());
        tv_svip_button_statu.setText(dataMap.getIsSvip()?"更多权益" :"开通SVIP");

        if (!TextUtils.isEmpty(dataMap.getDataMap().getShopwnerEquityStr())){
            ll_shopmanager.setVisibility(View.VISIBLE);
            tv_shopmanager_money.setText("¥" + Tool.formatPrice(dataMap.getDataMap().getShopwnerEquityAmount(), 2));
            tv_shopmanager_tip.setText(dataMap.getDataMap().getShopwnerEquityStr());
        }

        // A price background picture replaces the price bar's background.
        if(!TextUtils.isEmpty(dataMap.getPriceWkPic())){
            ImageLoader.loadRealBackresouse(dataMap.getPriceWkPic(),rl_money);
        }


        // A server font color recolors the price texts; an unparseable color makes
        // Color.parseColor throw, which is caught, leaving the remaining texts in their default
        // colors.
        if(!TextUtils.isEmpty(dataMap.getPriceFontColor())){
            try {

                txtSingMoney.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                tv_day.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                tv_range.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                tvMall636.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                originalMoney.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
            }catch (Exception e){

            }

        }

        // The watermark is loaded as a bitmap first to size it: width is screen width times bitmap
        // width over 800, e.g. 1080 × 200 / 800 = 270 px.
        if(!TextUtils.isEmpty(dataMap.getProductWkPic())){

            Glide.with(getActivity()).load(new QiNiuImage(dataMap.getProductWkPic())).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int screenWidth = Tool.getScreenWidth(getActivity());
                    //按800宽的设计尺寸换算水印在屏幕上的宽度
                    int imgScreenW = screenWidth * resource.getWidth() / 800;

                    // The view may already be gone when the image arrives.
                    if(imgWaterMark==null){
                        return;
                    }
                    FrameLayout.LayoutParams params = ( FrameLayout.LayoutParams) imgWaterMark.getLayoutParams();
                    params.width = imgScreenW;

                    // Positions 1 to 4 go top-start, top-end, bottom-end and bottom-start; other
                    // values keep the current gravity.
                    if(dataMap.getProductWkPosition()==1){
                        params.gravity = Gravity.START | Gravity.TOP;
                    }else if(dataMap.getProductWkPosition()==2){
                        params.gravity = Gravity.END | Gravity.TOP;
                    }else if(dataMap.getProductWkPosition()==3){
                        params.gravity = Gravity.END | Gravity.BOTTOM;
                    }else if(dataMap.getProductWkPosition()==4){
                        params.gravity = Gravity.START | Gravity.BOTTOM;
                    }
                    imgWaterMark.setLayoutParams(params);
                    ImageLoader.loadImage(dataMap.getProductWkPic(), imgWaterMark);
                }
            });
        }


        // The coupon icon shows only when the product has coupons and isHaveRedBagRain is false;
        // whenever it ends up hidden the floating ad is requested instead.
        ProductCouponMapModel productCouponMap = dataMap.getProductCouponMap();
        if(productCouponMap!=null&&productCouponMap.isHasProductCoupon()){
            if(!isHaveRedBagRain){
                imgProductCoupon.setVisibility(View.VISIBLE);
            }else{
                imgProductCoupon.setVisibility(View.GONE);
            }
        }else{
            imgProductCoupon.setVisibility(View.GONE);
        }

        if(imgProductCoupon.getVisibility()==View.GONE){
            getFloatingWindowAd();
        }

        topLine.setVisibility(View.VISIBLE);
        mBottomShoppingView.setVisibility(View.VISIBLE);


        // The detail web page loads only when a URL is given.
        if (!TextUtils.isEmpty(dataMap.getProductUrl())) {
            mWebview.loadUrl(dataMap.getProductUrl());
        }

        // The deduction row hides without an amount; otherwise it is filled, returning early if
        // the fragment is detached.
        if (TextUtils.isEmpty(dataMap.getDeductibleAmount())) {
            itemIntegral.setVisibility(View.GONE);
        } else {
            if(getActivity() == null) return;
            itemIntegral.setLeftTextView(getActivity().getResources().getString(R.string.integral_discount));
            itemIntegral.setMiddleTextView(dataMap.getDeductibleAmount());
            itemIntegral.setRightPointVisiable(View.INVISIBLE);
        }

        if(TextUtils.isEmpty(dataMap.getBulletinBoardPic())){
            imgBroad.setVisibility(View.GONE);
        }else{
            imgBroad.setVisibility(View.VISIBLE);
        }

        // The board picture is loaded even when empty; its visibility was set just above.
        ImageLoader.loadImage(dataMap.getBulletinBoardPic(), imgBroad, false);


        //产品图片
        List<PictureModel> picMapList = dataMap.getPicMapList();

        //产品基本信息
        productModel = dataMap.getDataMap();



        //预热价活动时
        if ("11".equals(activityType) || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            // The end time omits the year when begin and end fall in the same year.
            String actTime = "";
            if (Tool.getIsTheSameYear(dataMap.getActivityBeginTime(), dataMap.getActivityEndTime())) {
                actTime = Tool.timeStamp2Date(dataMap.getActivityEndTime(), "MM.dd HH:mm");
            } else {
                actTime = Tool.timeStamp2Date(dataMap.getActivityEndTime(), "yyyy.MM.dd HH:mm");
            }
            //预热时间  预付金定开始时间  预付金定结束时间
            if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                //预热未开始
                include_trail.setVisibility(View.VISIBLE);
                // Three presale phases by current time: before preheat, from preheat until
                // activity begin, and from begin on. The first two show the money breakdown and a
                // final price label; the last says deposit payment has ended and shows the
                // activity price label.
                rl_money.setVisibility(View.GONE);
                String moneyDes = " 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " + Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " + Tool.formatPrice(productModel.getDeductAmount(), 2);
                String timeDes = "付尾款时间:" + Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "yyyy.MM.dd HH:mm") + " ~ " + actTime;
                tv_trail_moneydes.setText(moneyDes);
                tv_trail_time_des.setText(timeDes);
                trail_singMoney_info.setText("到手价：¥ ");

            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime()) && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                //预热开始  预付金定未开始
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                String moneyDes = " 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " + Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " + Tool.formatPrice(productModel.getDeductAmount(), 2);
                String timeDes = "付尾款时间:" + Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "yyyy.MM.dd HH:mm") + " ~ " + actTime;
                tv_trail_moneydes.setText(moneyDes);
                tv_trail_time_des.setText(timeDes);
                trail_singMoney_info.setText("到手价：¥ ");
            } else {
                //预热结束
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                String timeDes = "付尾款时间:" + Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "yyyy.MM.dd HH:mm") + " ~ " + actTime;
                tv_trail_moneydes.setText("定金支付已结束");
                tv_trail_time_des.setText(timeDes);
                trail_singMoney_info.setText("活动价：¥ ");
            }
        } else {
            include_trail.setVisibility(View.GONE);
            rl_money.setVisibility(View.VISIBLE);
        }

        // Activity "11" takes precedence over presale status "2" for the label text.
        if(activityType.equals("11")){
            tv_trail_label.setVisibility(View.VISIBLE);
            tv_trail_label.setText("预付会场");
        }else if(dataMap.getDataMap().getPreSellAuditStatus().equals("2")){
            tv_trail_label.setVisibility(View.VISIBLE);
            tv_trail_label.setText("品牌特卖");
        }else {
            tv_trail_label.setVisibility(View.GONE);
        }
        //优惠卷等信息
        CouponMapModel preferentialInfoMap = dataMap.getPreferentialInfoMap();
        //商品规格信息
        List<StandardMapModle> standardList = dataMap.getStandardMap();
        String standardCnName = "";
        // standardCnName joins group names with "/". For the color group, click state from the
        // previous mStandListColor is copied into the new values by value id, so a selected color
        // survives a reload.
        for (int i = 0; i < standardList.size(); i++) {
            StandardMapModle standardMapModle = standardList.get(i);
            if (TextUtils.isEmpty(standardCnName)) {
                standardCnName = standardMapModle.getPropName();
            } else {
                standardCnName += "/" + standardMapModle.getPropName();
            }
            if (standardMapModle.getPropId() == 1) {

                List<ColorModle> propValueMapList = standardMapModle.getPropValueMapList();

                for (ColorModle colorModle : mStandListColor) {

                    for (ColorModle proper : propValueMapList) {
                        if (proper.getPropValId().equals(colorModle.getPropValId())) {
                            proper.setClick(colorModle.isClick());
                        }
                    }
                }
            }
        }
        //   品牌推荐
        if (TextUtils.isEmpty(liveSceneId)) {
            // Brand recommendations are hidden in live scenes; otherwise the title shows only when
            // there are items.
            if (dataMap.getBrandRecommendMapList().size() > 0)
                tvBrandReconmend.setVisibility(View.VISIBLE);
            else
                tvBrandReconmend.setVisibility(View.GONE);

            rvBrnadRecomend.setVisibility(View.VISIBLE);
        } else {

            tvBrandReconmend.setVisibility(View.GONE);
            rvBrnadRecomend.setVisibility(View.GONE);
        }
        tvBrandReconmend.setText(dataMap.getBrandRecommend());
        // A new adapter is built on every load.
        BrandReconmendAdapter brandReconmendAdapter = new BrandReconmendAdapter();
        rvBrnadRecomend.setLayoutManager(new LinearLayoutManager(getActivity()));
        brandReconmendAdapter.setItemClickListener(brandClickListener);
        rvBrnadRecomend.setAdapter(brandReconmendAdapter);
        brandReconmendAdapter.clear();
        brandReconmendAdapter.addAll(dataMap.getBrandRecommendMapList());

        // The new spec groups replace the old ones before the adapters redraw.
        mStandList.clear();
        mStandList.addAll(standardList);

        flowSelectAdapter.setHashPosition(hashMapPosition);

        refreshFlowSelectAdapterAndColorAdapter();


        //首页产品图片
        mPicList.clear();
        String mFirstProductImage = "";
        if (picMapList.size() > 0)
            mFirstProductImage = picMapList.get(0).getPic();
        // Each product video becomes a banner entry of type 1 with the first picture as its
        // poster, placed before the pictures; with no pictures the poster is empty.
        for (VideoModel videoModel : dataMap.getProductVideos()) {
            PictureModel pictureModel = new PictureModel();
            pictureModel.setType(1);
            pictureModel.setVideoUrl(videoModel.getVideoUrl());
            pictureModel.setBackPicture(mFirstProductImage);
            mPicList.add(pictureModel);
        }

        mPicList.addAll(picMapList);

        bannerUtil.startBanner(mPicList);

        Spannable sp = getSingMone("¥ " + Tool.formatPrice(productModel.getSalePrice(), 2));
        txtSingMoney.setText(sp);
        // Presale final price: arrival price before the activity begins, sale price from then on.
        if ("11".equals(activityType)||dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                trail_singMoney.setText("" + Tool.formatPrice(productModel.getArrivalPrice(), 2));
            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime()) && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                trail_singMoney.setText("" + Tool.formatPrice(productModel.getArrivalPrice(), 2));

            } else {

                trail_singMoney.setText("" + Tool.formatPrice(productModel.getSalePrice(), 2));
            }
        }

        originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));
        trail_originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));

        txtDiscount.setText(Tool.formatPrice(Double.valueOf(productModel.getDiscount()) * 10, 2) + "折");

        setProductName();

        // The discount badge hides at 0 and at 1.
        if (Double.valueOf(productModel.getDiscount()) != 0 && Double.valueOf(productModel.getDiscount()) != 1) {
            txtDiscount.setVisibility(View.VISIBLE);
        } else {
            txtDiscount.setVisibility(View.INVISIBLE);
        }


        // Without preferential text the coupon row hides: imageView5 shows when the new-user gate
        // is on, otherwise imageView6 is made visible. With text, both icons hide.
        if (TextUtils.isEmpty(preferentialInfoMap.getPreferentialInfo())) {
            relaCoupon.setVisibility(View.GONE);

            if (dataMap.isShowRedReceiveGate() && !TextUtils.isEmpty(dataMap.getRedReceiveContent())) {
                imageView5.setVisibility(View.VISIBLE);
                imageView6.setVisibility(View.GONE);
            } else {
                imageView6.setVisibility(View.VISIBLE);
            }

        } else {

            relaCoupon.setVisibility(View.VISIBLE);
            imageView5.setVisibility(View.GONE);
            imageView6.setVisibility(View.GONE);

            if (preferentialInfoMap.getPreferentialType().equals("1")) {

                List<String> tempCouponInfo = new ArrayList<>();
                // Type "1" splits the text on commas into labels and shows at most three:
                // "a,b,c,d" shows a, b and c.
                String[] split = preferentialInfoMap.getPreferentialInfo().split(",");
                for (int i = 0; i < split.length; i++) {
                    tempCouponInfo.add(split[i]);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvActivityCouponInfo.setLayoutManager(layoutManager);
                activitiesCouponAdapter = new PromotionLabelAdapter(null);
                rvActivityCouponInfo.setAdapter(activitiesCouponAdapter);


                if (tempCouponInfo.size() > 3) {
                    List<String> tempList = new ArrayList<>();
                    tempList.addAll(tempCouponInfo.subList(0, 3));
                    activitiesCouponAdapter.addAll(tempList);
                } else {
                    activitiesCouponAdapter.addAll(tempCouponInfo);
                }

                rvActivityCouponInfo.setVisibility(View.VISIBLE);
                txtCouponName.setVisibility(View.GONE);

            } else {

                // Other types show the whole text as one line.
                txtCouponName.setText(preferentialInfoMap.getPreferentialInfo());
                rvActivityCouponInfo.setVisibility(View.GONE);
            }

        }


        //新人专享红包
        if (dataMap.isShowRedReceiveGate() && !TextUtils.isEmpty(dataMap.getRedReceiveContent())) {
            relaNewUserExclusive.setVisibility(View.VISIBLE);
            tvNewUserBag.setText(dataMap.getRedReceiveContent());
        } else {
            relaNewUserExclusive.setVisibility(View.GONE);
        }

        //优惠卷信息
        if (dataMap.getProductRelativeCouponList() != null && dataMap.getProductRelativeCouponList().size() > 0) {

            rlCouponInfo.setVisibility(View.VISIBLE);

            // Relative coupons also show at most three labels.
            List tempCouponInfo = new ArrayList<>();
            tempCouponInfo.addAll(dataMap.getProductRelativeCouponList());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvCouponInfo.setLayoutManager(linearLayoutManager);

            couponAdapter = new PromotionLabelAdapter(null);
            rvCouponInfo.setAdapter(couponAdapter);

            if (tempCouponInfo.size() > 3) {

                List tempList = new ArrayList<>();

                tempList.addAll(tempCouponInfo.subList(0, 3));

                couponAdapter.addAll(tempList);
            } else {
                couponAdapter.addAll(tempCouponInfo);
            }

        } else {
            rlCouponInfo.setVisibility(View.GONE);
        }


        // Each score line uses the fixed grey and red ranges of getShopSingMone; every label
        // prefix is four characters plus a colon, so the ranges fall on label and score.
        txtProductAvgScore.setText(getShopSingMone("商品描述：" + dataMap.getProductAvgScore()));
        txtMchtAvgScore.setText(getShopSingMone("卖家服务：" + dataMap.getMchtAvgScore()));
        txtWuliuAvgScore.setText(getShopSingMone("物流服务：" + dataMap.getWuliuAvgScore()));

        String pingjia = "评价" + dataMap.getCommentCount();
        String xiaoliang = "销量" + dataMap.getProductSaleQuantity();

        String goodScore = "好评率" + dataMap.getGoodProductScore();
        txtPingjiaNum.setText(pingjia);
        txtSaleCount.setText(xiaoliang);
        txtCommentPercent.setText(goodScore);

        // Without comments the review area collapses to a placeholder; otherwise only the first
        // comment is shown.
        if (dataMap.getCommentInfoList() == null || dataMap.getCommentInfoList().size() == 0) {

            relaLookPingjia.setVisibility(View.GONE);
            relaTopPj.setVisibility(View.GONE);
            txtPJContent.setText("暂无评价");
            txtProductPropDesc.setVisibility(View.GONE);
        } else {
            CommentInfoListModel commentInfoListModel = dataMap.getCommentInfoList().get(0);

            img_svip.setVisibility(commentInfoListModel.getIsSvip() ? View.VISIBLE : View.GONE);

            String memberNick = commentInfoListModel.getMemberNick();
            if (!TextUtils.isEmpty(commentInfoListModel.getMemberPic())) {
                ImageLoader.loadCircleImage(commentInfoListModel.getMemberPic(), imgPJhead, R.drawable.icon_default);
            }

            txtNick.setText(memberNick);
            relaTopPj.setVisibility(View.VISIBLE);
            relaLookPingjia.setVisibility(View.VISIBLE);

            txtProductPropDesc.setVisibility(View.VISIBLE);
            txtPJContent.setText(commentInfoListModel.getContent());
            txtProductPropDesc.setText(commentInfoListModel.getProductPropDesc());

        }

        //非预热活动  预热商品详情都会走进
        if (!"11".equals(activityType) && !dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            //活动商品
            setLastTimeDes();
        } else {
            //预热商品详情
            //商品库存 活动开始时间 活动结束时间
            if (dataMap.getDataMap().getStock().equals("0")) {
                // Out-of-stock presale products show the sold-out bar. Otherwise setTrailButton
                // gets "0" before preheat with the preheat time and deposit, "1" during preheat
                // with the end time, "2" during the activity and "3" after it. Non-presale
                // products run setLastTimeDes instead.
                stockDeney();
            } else {
                if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                    setTrailButton("0", "" + Tool.timeStamp2Date(dataMap.getPreheatTime(), "MM.dd HH:mm"), "¥" + Tool.formatPrice(productModel.getDeposit(), 2), "开始支付定金");
                } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime()) && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                    setTrailButton("1", Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "MM.dd HH:mm") + "结束", "¥" + Tool.formatPrice(productModel.getDeposit(), 2), "立即支付定金");

                } else if (Long.valueOf(dataMap.getActivityBeginTime()) <= Long.valueOf(dataMap.getCurrentTime()) && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityEndTime())) {
                    setTrailButton("2", "", "", "");
                } else if (Long.valueOf(dataMap.getActivityEndTime()) <= Long.valueOf(dataMap.getCurrentTime())) {
                    setTrailButton("3", "", "", "");
                }
            }
        }

        //设置商品详情参数
        ll_product_para.removeAllViews();
        // One row per parameter, rebuilt from scratch on each load.
        for (int i = 0; i < dataMap.getProductParamList().size(); i++) {
            ProductParamListModel productParamListModel = dataMap.getProductParamList().get(i);
            ProductParaViewHold build = ProductParaViewHold_.build(getActivity());
            build.bind(productParamListModel);
            ll_product_para.addView(build);
        }

        relaServer.setVisibility(TextUtils.isEmpty(dataMap.getServiceDec()) ? View.GONE : View.VISIBLE);
        tv_servicedec.setText(dataMap.getServiceDec());


        // The shop block shows only for open shops outside live scenes, and the arrow next to the
        // price only for "101". A settled type, when present, is prefixed to the product count.
        if (dataMap.getIsOpenShop()) {

            if (activityType.equals("101"))
                mRihgt.setVisibility(View.VISIBLE);
            else
                mRihgt.setVisibility(View.INVISIBLE);
            tv_shop.setText(dataMap.getShopName());

            if("1".equals(dataMap.getManageSelf())){

                tvManageSelf.setVisibility(View.VISIBLE);
            }else{

                tvManageSelf.setVisibility(View.GONE);
            }

            ivMarkMecht.setVisibility(dataMap.getMark()==1?View.VISIBLE:View.GONE);

            ImageLoader.loadImage(dataMap.getShopLogo(), img_shop, R.drawable.shop_default_logo);

            String strNum = "数量：" + dataMap.getShopProductSum();
            if (!TextUtils.isEmpty(dataMap.getMchtSettledType())) {
                strNum = "类型：" + dataMap.getMchtSettledType() + "  " + strNum;
            }

            tv_shop_num.setText(strNum);
            if (TextUtils.isEmpty(liveSceneId)) {

                rl_shop.setVisibility(View.VISIBLE);
            } else {
                rl_shop.setVisibility(View.GONE);
            }
        } else {
            rl_shop.setVisibility(View.GONE);
            mRihgt.setVisibility(View.INVISIBLE);
        }
        // Re-applies the price layout and, for "101" with a pending activity, the activity price.
        setPriceColumnStytle();

        setShoppingmallMoneyContent("¥ " + Tool.formatPrice(dataMap.getDataMap().getActivityPrice(), 2));
        // The range label shows the window only while the current time lies inside it.
        if (currenTime >= activityBeginTime && currenTime < activityEndTime) {
            tv_range.setVisibility(View.VISIBLE);
            String shoppingTime = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
            tv_range.setText(shoppingTime);
        } else {
            tv_range.setVisibility(View.GONE);
        }

        hideProgressChild();
        initPlatformPreferencial();

        // A purchase limit message greys out the buy and cart buttons and shows the text.
        if (!TextUtils.isEmpty(productModel.getLimitErrorMsg())) {
            mBottomShoppingView.setBuyAndPutGrayAndTopCluesText(productModel.getLimitErrorMsg());
        }

        //会员分润
        if (!TextUtils.isEmpty(productModel.getSpreadAmountStr())) {
            // spreadAmount is kept for the share dialog; the row itself ends up hidden right
            // after, whichever branch ran.
            relaMemberShareProfit.setVisibility(View.VISIBLE);
            tvShareProfit.setText(productModel.getSpreadAmountStr());
            spreadAmount = productModel.getSpreadAmountStr();
        } else {
            relaMemberShareProfit.setVisibility(View.GONE);
            tvShareProfit.setText("");
        }
        relaMemberShareProfit.setVisibility(View.GONE);

        // For type "0" the range label is hidden again.
        setActivityTime();

    }
    /**
     * Self-run products get their local icon; type "0" area products from source "1" load a remote
     * label image; other types use a local icon by type, which mark 1 replaces with the excellence
     * icon, and -1 means no icon.
     */
    private void setProductName() {
        if ("1".equals(dataMap.getManageSelf())) {
            setLocalLabel(R.drawable.icon_manage_self);
        } else if (activityType.equals("0") && "1".equals(dataMap.getSource())) {
            if (!TextUtils.isEmpty(dataMap.getAreaLabelPic())) {
                ImageLoader.loadImage(txtProductName, dataMap.getAreaLabelPic(), new ImageLoadListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        String name = "  " + productModel.getName();
                        SpannableString spannableString = new SpannableString(name);

                        Drawable drawable = bitmap2Drawable(bitmap);
                        if (drawable != null) {
                            // Scales the label to the line height less 2 dp, keeping its aspect
                            // ratio: a 120×40 image with a 48 px line and 6 px for 2 dp gives 42
                            // px high and 126 px wide. A failed load falls back to setNameData.
                            drawable.setBounds(0, 0, (int) (((0.0f + drawable.getIntrinsicWidth()) / (0.0f + drawable.getIntrinsicHeight())) * (txtProductName.getLineHeight() - Utils.dip2px(getActivity(), 2))), txtProductName.getLineHeight() - Utils.dip2px(getActivity(), 2));
                            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            txtProductName.setText(spannableString);
                        } else {
                            setNameData();
                        }
                    }

                    @Override
                    public void onFail() {
                        setNameData();
                    }
                });
            } else {
                setNameData();
            }
        } else {
            int localLabel = -1;
            if (activityType.equals("0")) {
                localLabel = R.drawable.icon_productdetail_temai;
            } else if (activityType.equals("1")) {
                localLabel = R.drawable.icon_productdetail_newuser;
            } else if (activityType.equals("3")) {
                localLabel = R.drawable.icon_productdetail_seckil;
            } else if (activityType.equals("5")) {
                localLabel = R.drawable.icon_productdetail_integer;
            } else if (activityType.equals("6")) {
                localLabel = R.drawable.icon_productdetail_qingcang;
            }
            setLocalLabel(dataMap.getMark() == 1 ? R.mipmap.icon_mark_excellent : localLabel);
        }
    }
    /**
     * 本地标签显示
     */
    public void setLocalLabel(int localLabel) {
        // With an icon the name gets two leading spaces and the icon replaces the first; -1 leaves
        // the plain name.
        String name = localLabel != -1 ? "  " + productModel.getName() : productModel.getName();
        SpannableString spannableString = new SpannableString(name);
        if (localLabel != -1) {
            Drawable drawable = getResources().getDrawable(localLabel);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtProductName.setText(spannableString);
    }
    /**
     * Wraps the bitmap without a Resources argument.
     */
    Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }
    /**
     * 设置商品名称样式
     */
    public SpannableString setNameData() {
        // With activity text the name becomes space, text, two spaces, name, and the first text
        // length + 2 characters get the badge span: for a two-character text that covers
        // characters 0–3. Mark 1 puts the excellence icon over character 1.
        int wzlength = 0;
        String name = "";
        if (!TextUtils.isEmpty(dataMap.getActivityTypeContent())) {
            name = " " + dataMap.getActivityTypeContent() + "  " + productModel.getName();
            wzlength = dataMap.getActivityTypeContent().length() + 2;
        } else {
            name = productModel.getName();

        }
        SpannableString spannableString = new SpannableString(name);

        VerticalCenterSpan spanMid = new VerticalCenterSpan();
        spannableString.setSpan(spanMid, 0, wzlength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (dataMap.getMark() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_mark_excellent);
            drawable.setBounds(5, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtProductName.setText(spannableString);
        return spannableString;

    }
    /**
     * 活动时间显示
     */
    private void setActivityTime() {
        if (activityType.equals("0")) {
            tv_range.setVisibility(View.GONE);
        }
    }
    /**
     * 正常活动显示
     */
    private void showActivityTypeNomal(String activityTypeContent) {
        // Only type "0" writes the normal row; changeView passes the countdown prefix joined with
        // the time.
        String Price = dataMap.getDataMap().getActivityPrice();
        if (activityType.equals("0")) {
            tv_activitytype_nomal_money.setText("¥" + Tool.formatPrice(Price, 2));
            tv_activitytype_nomal_time.setText(activityTypeContent);
        }

    }
    /**
     * Shows the subsidy row when the subsidy is positive: estimated price is sale price minus
     * subsidy, e.g. 199 - 20 gives "¥ 179.00" with " 179" enlarged. The price text gets a right
     * margin of a fifth of the screen width, 216 px on a 1080 px screen. Parse failures are logged
     * and leave the row as it was.
     */
    public void initPlatformPreferencial() {
        if (!TextUtils.isEmpty(dataMap.getPlatformPreferential())) {
            try {
                double money = Double.parseDouble(dataMap.getPlatformPreferential());
                double price = Double.parseDouble(productModel.getSalePrice());
                if (money > 0) {
                    rl_platform.setVisibility(View.VISIBLE);
                    tv_platform_preferencial_money.setText("平台补贴：¥ " + Tool.formatPrice(money, 2));
                    String pricMoney = Tool.formatPrice(MathTool.subDouble(price, money), 2);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_platform_price.getLayoutParams();
                    int platformPricWith = (int) (getActivity().getResources().getDisplayMetrics().widthPixels / 5f);
                    layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.setMargins(0, 0, platformPricWith, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tv_platform_price.setGravity(Gravity.BOTTOM);
                    tv_platform_price.setLayoutParams(layoutParams);
                    tv_platform_price.setPadding(0, Utils.dip2px(getActivity(), 18), Utils.dip2px(getActivity(), 5), Utils.dip2px(getActivity(), 5));
                    Spannable spannable = getPlatformPreferencial("¥ " + pricMoney);
                    tv_platform_price.setText(spannable);
                } else {
                    rl_platform.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rl_platform.setVisibility(View.GONE);
        }
    }
    /**
     * Recomputes only the estimated price after a SKU change; the row's visibility stays as
     * initPlatformPreferencial left it.
     */
    public void setPlatformPreferencialText(String price) {
        if (!TextUtils.isEmpty(dataMap.getPlatformPreferential())) {
            try {
                double money = Double.valueOf(dataMap.getPlatformPreferential());
                if (money > 0) {
                    String pricMoney = Tool.formatPrice(Double.parseDouble(price) - money, 2);
                    Spannable spannable = getPlatformPreferencial("¥ " + pricMoney);
                    tv_platform_price.setText(spannable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Enlarges characters from index 1 up to the decimal point to 24sp: "¥ 179.00" has its dot at
     * 5, so " 179" grows. Without a dot the span runs to the end.
     */
    public Spannable getPlatformPreferencial(String pricMoney) {
        Spannable spannable = new SpannableString(pricMoney);
        int index = pricMoney.indexOf(".");
        if (index > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(24, true), 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new AbsoluteSizeSpan(24, true), 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
    /**
     * Sets the countdown and bottom bar from the activity window. Pending ticks are removed first
     * so only one countdown runs. Flash flow "1" uses the flash-sale states, "101" the shop
     * states, others remind before the start and buy during it; after the end the bar shows
     * finished.
     */
    private void setLastTimeDes() {
        myHandler.removeCallbacksAndMessages(null);
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());

        if (jumpFlow.equals("1")) {
            if (currentTime < activityBeginTime) {
                productState = pNotStart;
                // e.g. current 1000 and begin 1060 gives recLen 60, which reaches 0 after sixty
                // one-second ticks, when the runnable reloads the product.
                recLen = activityBeginTime - currentTime;
                SeckillExploSoon();
                setToolbarTitle("距离本场开始");
                day = "距开始";
                myHandler.postDelayed(runnable, 1000);
            } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
                productState = pStart;
                recLen = activityEndTime - currentTime;
                SeckillExplo();
                setToolbarTitle("距离本场结束");
                day = "距结束";
                String activityTime = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
                tv_range.setText(activityTime);
                tv_range.setVisibility(View.VISIBLE);
                myHandler.postDelayed(runnable, 1000);
            } else if (currentTime >= activityEndTime) {
                setToolbarTitle("");
                productState = pFinish;
                setActivityFinish();
                setToolbarSubTitle("");
                day = "已结束";
                tv_day.setTextSize(12);
                tv_day.setText(day);
            }
        } else if (activityType.equals("101")) {
            setToolbarTitle("");
            productState = pStart;
            // Type "101" without a pending activity shows the shop name instead of a countdown,
            // and no tick is posted.
            if (dataMap.getDataMap().isHasNotStartActivity()) {
                if (currentTime < activityBeginTime) {
                    productState = pNotStart;
                    recLen = activityBeginTime - currentTime;
                    day = "距开始";
                    myHandler.postDelayed(runnable, 1000);
                } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
                    productState = pStart;
                    recLen = activityEndTime - currentTime;
                    day = "距结束";
                    String activityTime = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
                    tv_range.setText(activityTime);
                    tv_range.setVisibility(View.VISIBLE);
                    myHandler.postDelayed(runnable, 1000);
                } else if (currentTime >= activityEndTime) {
                    setToolbarTitle("");
                    productState = pFinish;
                    day = "已结束";
                    tv_day.setTextSize(12);
                    tv_day.setText(day);
                }
            } else {
                tv_day.setTextSize(14);
                tv_day.setText(dataMap.getShopName());
                tv_range.setVisibility(View.GONE);
            }
            buyActiviyGood();
        } else {
            if (currentTime < activityBeginTime) {
                productState = pNotStart;
                recLen = activityBeginTime - currentTime;
                // Before the start the button offers a remind toggle reflecting dataMap's exist
                // flag.
                alertActivityStart(dataMap.isExist(), activityType);
                setToolbarTitle("距离本场开始");
                day = "距开始";
                myHandler.postDelayed(runnable, 1000);
            } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
                productState = pStart;
                recLen = activityEndTime - currentTime;
                setToolbarTitle("距离本场结束");
                day = "距结束";
                String activityTime = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
                tv_range.setText(activityTime);
                tv_range.setVisibility(View.VISIBLE);
                // Type "1" during the window uses the flash-sale button, others the normal buy
                // button.
                if (activityType.equals("1")) {
                    SeckillExplo();
                } else {
                    buyActiviyGood();
                }
                myHandler.postDelayed(runnable, 1000);
            } else if (currentTime >= activityEndTime) {
                setToolbarTitle("");
                productState = pFinish;
                setActivityFinish();
                setToolbarSubTitle("");
                day = "";
                tv_day.setTextSize(12);
                tv_day.setText(day);
            }
        }
        // Zero stock overrides the above: finished stays finished; the flash flow keeps the
        // pending button before the start and shows sold out after it, posting StockEmptyNotify
        // either way; "101" is sold out at once; other types only from the start time.
        if (dataMap.getDataMap().getStock().equals("0")) {
            if (productState == pFinish) {
                setActivityFinish();
            } else {
                if (jumpFlow.equals("1")) {
                    if (currentTime < activityBeginTime) {
                        SeckillExploSoon();
                    } else {
                        stockDeneySkill();
                    }
                    EventBus.getDefault().post(new StockEmptyNotify("ProductdetailsFragment", productId));
                } else {
                    if (activityType.equals("101")) {
                        stockDeney();
                    } else {
                        if (currentTime >= activityBeginTime) {
                            stockDeney();
                        }
                    }
                }
            }
        }


        // Live scenes finally switch the bar to live mode by stock.
        if (!TextUtils.isEmpty(liveSceneId)) {
            if (dataMap.getDataMap().getStock().equals("0")) {
                liveProductShowNostock();
            } else {
                liveProductShow();
            }
        }
    }
    /**
     * 布局显示和隐藏动态切换
     */
    void refreshFlowSelectAdapterAndColorAdapter() {
        // Splits mStandList: values of the propId 1 group feed the color grid and name its header,
        // other groups feed the flow list. Divider and color row visibility follow which part is
        // empty.
        mStandListColor.clear();
        mStandListNew.clear();
        for (int i = 0; i < mStandList.size(); i++) {
            if (mStandList.get(i).getPropId() == 1) {
                tvColorDes.setText(mStandList.get(i).getPropName());
                mStandListColor.addAll(mStandList.get(i).getPropValueMapList());
            } else {
                mStandListNew.add(mStandList.get(i));
            }
        }
        if (flowSelectAdapter != null) {
            flowSelectAdapter.replaceAll(mStandListNew);
        } else {
            flowSelectAdapter.addAll(mStandListNew);
        }
        if (colorAdapter != null) {
            colorAdapter.replaceAll(mStandListColor);
        } else {
            colorAdapter.addAll(mStandListColor);
        }
        line.setVisibility(mStandListColor.size() > 0 ? View.VISIBLE : View.GONE);
        lineColor.setVisibility(mStandListNew.size() > 0 ? View.VISIBLE : View.GONE);
        if (mStandListColor.size() == 0) {
            relaColor.setVisibility(View.GONE);
        } else {
            relaColor.setVisibility(View.VISIBLE);
        }

    }
    //订单状态获取
    private void getOrderState() {
        // Reads the window from dataMap, whose current time the runnable advances on every tick.
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());

        if (currentTime < activityBeginTime) {
            productState = pNotStart;
        } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
            productState = pStart;
        } else if (currentTime >= activityEndTime) {
            productState = pFinish;
        }
    }
    /**
     * 底部导航栏的显示刷新
     */
    private void bottomShoppingViewType() {
        // Per-tick bottom bar refresh, driven by productState recomputed from the advanced time.
        // In flash flow the pending button shows seconds once recLen is under 300, e.g. 120 shows
        // "120s".
        getOrderState();

        if (jumpFlow.equals("1")) {
            if (productState == pNotStart) {
                if (recLen < 300) {
                    SeckillExploSoon(recLen + "s");
                } else {
                    SeckillExploSoon();
                }
                setToolbarTitle("距离本场开始");

            } else {
                if (productState == pStart) {
                    SeckillExplo();
                    setToolbarTitle("距离本场结束");
                } else if (productState == pFinish) {
                    setActivityFinish();
                    setToolbarSubTitle("");
                }
            }
        } else {

            if (activityType.equals("101")) {
                setToolbarTitle("");
                buyActiviyGood();

            } else if (productState == pNotStart) {
                alertActivityStart(dataMap.isExist(), activityType);
                setToolbarTitle("距离本场开始");
            } else {
                if (productState == pStart) {
                    setToolbarTitle("距离本场结束");
                    if (activityType.equals("1")) {
                        SeckillExplo();
                    } else {
                        buyActiviyGood();
                    }
                } else if (productState == pFinish) {
                    setToolbarTitle("");
                    setActivityFinish();
                    setToolbarSubTitle("");
                }
            }

        }

        // Same zero-stock rules as setLastTimeDes, except the flash flow leaves the pending state
        // alone and posts no notification.
        if (dataMap.getDataMap().getStock().equals("0")) {
            if (productState == pFinish) {
                setActivityFinish();
            } else {
                if (jumpFlow.equals("1")) {
                    if (productState != pNotStart) {
                        stockDeneySkill();
                    }

                } else {
                    if (activityType.equals("101")) {
                        stockDeney();
                    } else {
                        if (productState != pNotStart) {
                            stockDeney();
                        }
                    }
                }
            }
        }


        if (!TextUtils.isEmpty(liveSceneId)) {
            if (dataMap.getDataMap().getStock().equals("0")) {
                liveProductShowNostock();
            } else {
                liveProductShow();
            }
        }


    }
    /**
     * Applies a SKU reply. Prices, stock and picture go into productModel. Values of the group
     * last changed keep their status; all others start unavailable and become available when the
     * reply lists them. E.g. after picking a color, other colors keep their status and a size
     * becomes selectable only if the reply includes it.
     */
    private void refreshTypeData(SkuModel data) {
        productModel.setSalePrice(data.getSalePrice());
        productModel.setTagPrice(data.getTagPrice());
        productModel.setDiscount(data.getDiscount());
        productModel.setStock(data.getStock());
        productModel.setSkuPic(data.getSkuPic());
        HashMap<String, Boolean> mapStatus = new HashMap<>();
        for (StandardMapModle standardMapModle : mStandList) {
            for (ColorModle colorModle : standardMapModle.getPropValueMapList()) {
                if (standardMapModle.getPropId() == curturnMapModle.getPropId()) {
                    mapStatus.put(colorModle.getPropValId(), colorModle.isStatus());
                } else {
                    mapStatus.put(colorModle.getPropValId(), false);
                }
            }
        }
        for (StandardMapModle standardMapModle : data.getStandardMapList()) {
            for (ColorModle colorModle : standardMapModle.getPropValueMapList()) {
                if (mapStatus.containsKey(colorModle.getPropValId())) {
                    mapStatus.put(colorModle.getPropValId(), true);
                }
            }
        }
        for (StandardMapModle standardMapModle : mStandList) {
            for (ColorModle colorModle : standardMapModle.getPropValueMapList()) {
                colorModle.setStatus(mapStatus.get(colorModle.getPropValId()));
            }
        }
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long beginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long endTime = Long.valueOf(dataMap.getActivityEndTime());

        // The adapters redraw with the new statuses.
        refreshFlowSelectAdapterAndColorAdapter();
        // The SVIP price comes from the SKU when positive, otherwise from the product.
        if (!TextUtils.isEmpty(data.getSvipSalePrice()) && Double.valueOf(data.getSvipSalePrice()) > 0) {
            this.tv_svip_price.setText("¥" + Tool.formatPrice(data.getSvipSalePrice(), 2));
            this.tv_svip_content.setText(data.getSvipContent());
        } else {
            this.tv_svip_price.setText("¥" + Tool.formatPrice(dataMap.getSvipSalePrice(), 2));
            this.tv_svip_content.setText(dataMap.getSvipContent());
        }

        // An existing spec dialog receives the new SKU together with the flags saved by the last
        // addShoppingCar.
        if (selectDialog != null) {
            selectDialog.setNewData(hashMapPosition, data, fromBottom, addshoppingcar, activityType, currentTime, beginTime, endTime, dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
        }
    }
    /**
     * Login and home cart refresh tags reload the whole page; other tags are ignored.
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
     * On the main thread, resumes the remembered player when a start-video event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBusNormal eventBusNormal) {
        if (eventBusNormal != null && eventBusNormal.getType().equals(EventBusNormal.EVENT_PRODUCT_STARTVIDEO)) {
            if (currenJzvStd != null) {
                currenJzvStd.definStartVideo();
            }
        }
    }
    /*
     * 更改商品详情Fragment的状态
     * */
    private void changeView() {
        // Tick handler. Skips the redraw while the view is gone, while the user touches at the
        // bottom, after detach, or for presale products.
        if (myScrollView == null) {
            return;
        }
        if (myScrollView.isScrollBottom() && myScrollView.isTouchEvent()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if ("11".equals(activityType)) {
            return;
        }
        if (dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // recLen is formatted as seconds by Utils.secToTime.
                String dayTime = Utils.secToTime((int) recLen);
                if (mToolbar == null || tv_day == null) {
                    return;
                }
                setToolbarSubTitle2(dayTime);
                setPriceColumnStytle();
                showActivityTypeNomal(day + dayTime);
                if (activityType.equals("101")) {
                    if (dataMap.getDataMap().isHasNotStartActivity()) {
                        tv_day.setTextSize(12);
                        // A day equal to this escaped constant is shown alone; otherwise day and
                        // time are joined with a space.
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
                // Recomputes the bottom bar on every tick so it switches state when a window
                // boundary passes.
                bottomShoppingViewType();
            }
        });

    }
    /**
     * Order of cleanup: the collect notice first, then the audit WebView is detached, stopped and
     * destroyed, the Glide cache cleared and the banner ended before the base call; afterwards the
     * handler is emptied and the listener and callback fields are set to null.
     */
    @Override
    public void onDestroyView() {
        // Runs first, while isCollect and dataMap still hold the page's final state.
        updateCollectForMyCollect();
        if (emptyWebview != null) {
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
            emptyWebview = null;
            emptyView = null;
        }
        if (videoAndImageLoader != null) {
            videoAndImageLoader.clearGlideCache();
        }
        bannerUtil.endBanner();
        super.onDestroyView();
        // This removes every pending countdown tick and message on this handler.
        myHandler.removeCallbacksAndMessages(null);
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
        // Back to the -1 initial value.
        currentTimeFromSystemClock = -1;
        preferentialDialogClickListener = null;
    }
    /**
     * Remembers the id for the broadcast in callback_getcouponbyid.
     */
    private void getcouponByid(String couponId) {

        this.couponId = couponId;
        UserManager.addReceiveCoupon("0", "", couponId, "",
                new PostSubscriber<>().getSubscriber(callback_getcouponbyid));
    }
    /**
     * Queries coupons for the given value by activity area; replies append to couponList.
     */
    private void getCouponList(String productId) {
        UserManager.getCouponByActivityAreaId(productId,
                new PostSubscriber<>().getSubscriber(callback_getCouponByActivityAreaId));
    }
    /**
     * Overload for a chosen service type: needs a customer service type and a member id. A
     * successful reply shows a call dialog with the platform hotline and working hours, and its
     * positive button dials that number.
     */
    public void setServer(final String serverType) {
        if (dataMap == null) return;
        if (TextUtils.isEmpty(dataMap.getCustomerServiceSoftType())) {
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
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
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myAlertDialog.setTitleDrawable(drawable, null, null, null, getResources().getDimensionPixelOffset(R.dimen.dp_10));
                    myAlertDialog.setTitleTextSize(16);
                    myAlertDialog.setRightText("拨打");
                    myAlertDialog.setLeftColor(R.color.color_333333);
                    myAlertDialog.setRightColor(R.color.color_333333);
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
    /**
     * Entry for the purchase buttons. Member type "3" binds a phone first. The flags are saved for
     * refreshTypeData. With favourableGoods set, zero stock stops here; otherwise the branch
     * depends on activity type and time window.
     */
    public void addShoppingCar(boolean favourableGoods, boolean multiple) {
        if (UserSpreManager.getInstance().getMemberType().equals("3")) {
            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
            intent.putExtra("resultLogin", true);
            intent.putExtra("visitor", true);
            intent.putExtra("hindeRegist", false);
            startActivity(intent);
            return;
        }
        fromBottom = favourableGoods;
        addshoppingcar = multiple;
        if (dataMap != null && dataMap.getDataMap() != null) {
            if (dataMap.getDataMap() == null ||
                    !(dataMap.getDataMap().getStock() != null && dataMap.getDataMap().getStock().equals("0") && favourableGoods)) {
                long current = Long.valueOf(dataMap.getCurrentTime());
                long first_beginTime = Long.valueOf(dataMap.getActivityBeginTime());
                long first_endTime = Long.valueOf(dataMap.getActivityEndTime());
                if (favourableGoods) {
                    // Type "101": login required, then the spec dialog whose submit adds to the
                    // cart.
                    if (activityType.equals("101")) {
                        setToolbarTitle("");
                        String userId = UserSpreManager.getInstance().getUserId();
                        UserSpreManager.getInstance().getMemberType();
                        if (TextUtils.isEmpty(userId)) {
                            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                            intent.putExtra("resultLogin", true);
                            startActivity(intent);
                            return;
                        }
                        // The first tap builds the dialog; later taps reuse it, closing it when
                        // open and otherwise loading current data and showing it.
                        if (selectDialog == null) {
                            selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition,
                                    onSelectListener, productModel, productId, favourableGoods, multiple, activityType,
                                    current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(),
                                    skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                @Override
                                public void getsubmitData(String skuId, String num, boolean addCar) {
                                    addShoppingcar = addCar;
                                    addShoppingCart(num);
                                }
                            };
                            selectDialog.show();
                        } else {
                            if (selectDialog.isShowing()) {
                                selectDialog.dismiss();
                            } else {
                                selectDialog.setNewData(hashMapPosition, skuModel, favourableGoods, multiple, activityType,
                                        current, first_beginTime, first_endTime, dataMap.getDataMap().getStock()
                                        , jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                selectDialog.show();
                            }
                        }
                    } else if ("11".equals(activityType) && Long.valueOf(dataMap.getPreheatTime()) <= current && current < first_beginTime
                            || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
                        // 预售押金
                        UserSpreManager.getInstance().getUserId();
                        // Presale: activity "11" inside the preheat window, or presale status "2"
                        // at any time. Member type "1" opens a dialog whose submit requests a
                        // deposit order and dismisses; type "2" binds a phone, others log in.
                        String memberType = UserSpreManager.getInstance().getMemberType();
                        if (memberType.equals("1")) {
                            if (selectDialog == null) {
                                selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition,
                                        onSelectListener, productModel, productId, favourableGoods, multiple, activityType,
                                        current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(), skuSmallPic,
                                        dataMap.getDataMap().getPreSellAuditStatus(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                    @Override
                                    public void getsubmitData(String skuId, String num, boolean addCar) {
                                        addShoppingcar = addCar;
                                        getPayDepositOrderInfo(num);
                                        dismiss();
                                    }
                                };
                                selectDialog.show();
                            } else {
                                if (selectDialog.isShowing()) {
                                    selectDialog.dismiss();
                                } else {
                                    selectDialog.setNewData(hashMapPosition, skuModel, favourableGoods, multiple,
                                            activityType, current, first_beginTime, first_endTime,
                                            dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                    selectDialog.show();
                                }
                            }
                        } else {
                            if (memberType.equals("2")) {
                                Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                                intent.putExtra("visitor", true);
                                intent.putExtra("hindeRegist", true);
                                getActivity().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                                intent.putExtra("resultLogin", true);
                                getActivity().startActivity(intent);
                            }
                            return;
                        }
                    } else {
                        // Before the start the button toggles the sale remind, after login.
                        if (current < first_beginTime) {
                            if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                                intent.putExtra("resultLogin", true);
                                startActivity(intent);
                                return;
                            } else {
                                if (dataMap.isExist()) {
                                    cancleAlert(dataMap.getDataMap().getId());
                                } else {
                                    addAlert(dataMap.getDataMap().getId());
                                }
                                return;
                            }
                        } else {
                            // Inside the window, type "4" needs member type "1"; other types open
                            // the cart dialog for any logged-in user. After the window nothing
                            // happens.
                            if (current >= first_beginTime && current < first_endTime) {
                                // 加入购物车, 限时下单, 下单流程
                                String userId = UserSpreManager.getInstance().getUserId();
                                String memberType = UserSpreManager.getInstance().getMemberType();
                                if (TextUtils.isEmpty(userId)) {
                                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                                    intent.putExtra("resultLogin", true);
                                    startActivity(intent);
                                    return;
                                }
                                if (activityType.equals("4")) {
                                    if (memberType.equals("1")) {
                                        if (selectDialog == null) {
                                            selectDialog = new SpecificationSelectDialog(getActivity(), mStandList,
                                                    hashMapPosition, onSelectListener, productModel, productId, favourableGoods,
                                                    multiple, activityType, current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(),
                                                    skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                                @Override
                                                public void getsubmitData(String skuId, String num, boolean addCar) {
                                                    addShoppingcar = addCar;
                                                    addShoppingCart(num);
                                                }
                                            };
                                            selectDialog.show();
                                        } else {
                                            if (selectDialog.isShowing()) {
                                                selectDialog.dismiss();
                                            } else {
                                                selectDialog.setNewData(hashMapPosition, skuModel, favourableGoods,
                                                        multiple, activityType, current, first_beginTime, first_endTime,
                                                        dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                                selectDialog.show();
                                            }
                                        }
                                    } else {
                                        if (memberType.equals("2")) {
                                            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                                            intent.putExtra("visitor", true);
                                            intent.putExtra("hindeRegist", true);
                                            getActivity().startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                                            intent.putExtra("resultLogin", true);
                                            getActivity().startActivity(intent);
                                        }
                                        return;
                                    }
                                } else {
                                    if (selectDialog == null) {
                                        selectDialog = new SpecificationSelectDialog(getActivity(), mStandList,
                                                hashMapPosition, onSelectListener, productModel, productId, favourableGoods,
                                                multiple, activityType, current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(),
                                                skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                            @Override
                                            public void getsubmitData(String skuId, String num, boolean addCar) {
                                                addShoppingcar = addCar;
                                                addShoppingCart(num);
                                            }
                                        };
                                        selectDialog.show();
                                    } else {
                                        if (selectDialog.isShowing()) {
                                            selectDialog.dismiss();
                                        } else {
                                            selectDialog.setNewData(hashMapPosition, skuModel, favourableGoods, multiple,
                                                    activityType, current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(),
                                                    jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                            selectDialog.show();
                                        }
                                    }
                                }
                            } else {
                                if (current < first_endTime) {
                                } else if (current == first_endTime) {
                                } else {

                                }
                                return;
                            }
                            return;
                        }
                    }
                } else {
                    //加入购物车
                    String memberType = UserSpreManager.getInstance().getMemberType();
                    // With favourableGoods false, member type "1" opens the cart dialog, type "2"
                    // binds a phone, others log in.
                    if (memberType.equals("1")) {
                        if (selectDialog == null) {
                            selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition,
                                    onSelectListener, productModel, productId, favourableGoods, multiple, activityType,
                                    current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(), skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(),
                                    dataMap.getPreheatTime()) {
                                @Override
                                public void getsubmitData(String skuId, String num, boolean addCar) {
                                    addShoppingcar = addCar;
                                    addShoppingCart(num);
                                }
                            };
                            selectDialog.show();
                        } else {
                            if (selectDialog.isShowing()) {
                                selectDialog.dismiss();
                            } else {
                                selectDialog.setNewData(hashMapPosition, skuModel, favourableGoods, multiple, activityType,
                                        current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                selectDialog.show();
                            }
                        }
                    } else {
                        if (memberType.equals("2")) {
                            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                            intent.putExtra("resultLogin", true);
                            getActivity().startActivity(intent);
                        }
                        return;
                    }
                    return;
                }
            }
        }
    }
    /**
     * addAlert and cancleAlert set alertType so callback_alert flips the exist flag the matching
     * way.
     */
    private void addAlert(int dataId) {
        alertType = "addAlert";
        PostSubscriber requestGetMySubscriber = new PostSubscriber<>();
        Subscriber addtobuycar = requestGetMySubscriber.getSubscriber(callback_alert);
        UserManager.addRemindSale(EnumRemindType.GoodsSale, String.valueOf(dataId), addtobuycar);
    }
    private void cancleAlert(int dataId) {
        alertType = "cancleAlert";
        PostSubscriber requestGetMySubscriber = new PostSubscriber<>();
        Subscriber addtobuycar = requestGetMySubscriber.getSubscriber(callback_alert);
        UserManager.deleteRemindSale(String.valueOf(dataId), "2", addtobuycar);
    }
    /**
     * Picks the white or black collect icon and tells the toolbar the same state.
     */
    public void initCollectViewStatus() {
        if (isCollect) {
            imgRightCollect.setImageResource(R.drawable.icon_product_detail_collect_2_white);
            mToolbar.setRightCollectBackGroud(isCollect);
        } else {
            imgRightCollect.setImageResource(R.drawable.icon_product_detail_collect_2_black);
            mToolbar.setRightCollectBackGroud(isCollect);
        }
    }
    /**
     * The reply is stored by callback_getuserinfo.
     */
    private void getUserInfo() {
        PostSubscriber<UserInfoResponse> requestGetMySubscriber = new PostSubscriber<>();
        Subscriber<ResponseParent<UserInfoResponse>> addtobuycar = requestGetMySubscriber.getSubscriber(callback_getuserinfo);
        UserManager.getUserInfo(addtobuycar);
    }
    /**
     * A JupshReceiveActivity host is finished along with the fragment. Unregisters from EventBus
     * and destroys both WebViews; the audit one is null here after onDestroyView has run.
     */
    @Override
    public void onDestroy() {
        if (getActivity() instanceof JupshReceiveActivity) {
            ((JupshReceiveActivity) getActivity()).finishActivity(true);
        }
        super.onDestroy();
        if (selectDialog != null) {
            selectDialog = null;
        }
        if (myAlertDialog != null && myAlertDialog.isShowing()) {
            myAlertDialog.dismiss();
            myAlertDialog = null;
        }
        EventBus.getDefault().unregister(this);

        if (emptyWebview != null) {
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

        if (mWebview != null) {
            ViewParent parent = mWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebview);
            }
            mWebview.stopLoading();
            mWebview.getSettings().setJavaScriptEnabled(false);
            mWebview.clearHistory();
            mWebview.clearView();
            mWebview.removeAllViews();
            mWebview.destroy();
        }
    }
    /**
     * Skips once the picture fragment exists; the argument is the product id. On success, while
     * the view exists and the product is not audit status "1", it records a footprint, adds the
     * child fragment once (allowing state loss so a commit after state save does not throw) and
     * feeds it pictures and videos.
     */
    public void getProductDetail(String delight) {
        if (detailFragment != null) {
            return;
        }
        ProductIdRequest pid = new ProductIdRequest(delight);
        InterfaceManager productDescManager = new InterfaceManager();
        Subscription subscription = productDescManager.getProductDetail(pid, new ResultResponseListener<ProductDetailPicsResponse>() {
            @Override
            public void success(ProductDetailPicsResponse picsResponseResponse, String code, String msg, String weekMsg) {
                if (myScrollView != null && !dataMap.getAuditStatus().equals("1")) {
                    addMemberFootprint();
                    if (detailFragment == null) {
                        detailFragment = ProductPicDetailFragment_.builder().build();
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(R.id.fragment_piclist, detailFragment, detailFragment.getClass().getName());
                        transaction.commitAllowingStateLoss();
                    }
                    detailFragment.setFragmentAdapter(picsResponseResponse.getProductDetailPics());
                    detailFragment.setVideoAdapter(picsResponseResponse.getProductVideos());
                    hideProgress();
                }
            }

            @Override
            public void fialed(String code, String msg, boolean failed) {
                hideProgress();
            }
        });
        addSubscription(subscription);
    }
    /**
     * Strips one fixed image style block and then every style attribute: <img style="width:10px"
     * src="a"> becomes <img  src="a">.
     */
    private String replaceImgStyle(String descHtml) {
        String html = descHtml.replace("<style>img {display: block;width: 100%;border: none;}</style>", "");
        String regEx_style = "style=\"([^\"]+)\"";
        Pattern p_script = Pattern.compile(regEx_style);
        Matcher m_script = p_script.matcher(html);
        html = m_script.replaceAll("");
        return html;
    }
    /**
     * The order info price is the product sale price times quality, e.g. 59.90 × 2 = 119.80; the
     * cart reply value is sent as the SKU argument.
     */
    private void addOrderInfo(String skuID) {
        showProgressChild();
        double sale = Double.valueOf(dataMap.getDataMap().getSalePrice());
        sale = sale * quality;
        String salePrice = Tool.formatPrice(sale, 2);
        PostSubscriber requestGetMySubscriber = new PostSubscriber<>();
        Subscriber addtobuycar = requestGetMySubscriber.getSubscriber(callback_addorder);
        UserManager.gerPayOrderInfo("", skuID, salePrice, "",
                "", "", "", addtobuycar);
    }
    /**
     * Maps the offset to toolbar opacity: 0 or less is transparent with the back arrow shown and
     * no top button, 100 or more is opaque with the top button, values between give alpha/100 with
     * the arrow hidden.
     */
    public void showToolbar(int alpha) {
        if (alpha <= 0) {
            setAlpha(0);
            gototop.setVisibility(View.GONE);
            returnBlack.setAlpha(1.0f);
        } else if (alpha >= 100) {
            setAlpha(1.0f);
            gototop.setVisibility(View.VISIBLE);
            returnBlack.setAlpha(0);
        } else {
            returnBlack.setAlpha(0);
            gototop.setVisibility(View.GONE);
            setAlpha((float) alpha / 100);
        }
    }
    public void setAlpha(float alphaEvent) {
        mToolbar.setAlpha(alphaEvent);
    }
    /**
     * This and the following one-line methods pass bottom bar states straight to
     * mBottomShoppingView.
     */
    public void SeckillExplo() {
        mBottomShoppingView.SeckillExplo();
    }
    public void alertActivityStart(boolean flag, String text) {
        mBottomShoppingView.alertActivityStart(flag, text);
    }
    /**
     * An empty title shows the default heading with the subtitle off; otherwise the given title
     * with the subtitle on.
     */
    public void setToolbarTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            mToolbar.setTitleName("商品详情");
            mToolbar.setSubTitleEnable(false);
        } else {
            mToolbar.setSubTitleEnable(true);
            mToolbar.setTitleName(title);
        }
    }
    public void buyActiviyGood() {
        mBottomShoppingView.buyActiviyGood();
    }
    private void liveProductShow() {
        mBottomShoppingView.liveProductShow();
    }
    private void liveProductShowNostock() {
        mBottomShoppingView.liveProductShowNostock();
    }
    public void setActivityFinish() {
        mBottomShoppingView.setActivityFinish();
    }
    /**
     * An empty subtitle restores the default title.
     */
    public void setToolbarSubTitle(String subTitleName) {
        if (TextUtils.isEmpty(subTitleName)) {
            mToolbar.setTitle("商品详情");
            mToolbar.setSubTitleName(subTitleName);
        } else {
            mToolbar.setSubTitleName(subTitleName);
            mToolbar.setTitle(subTitleName);
        }
    }
    /**
     * Sets only the subtitle; changeView calls it every tick with the formatted countdown.
     */
    public void setToolbarSubTitle2(String subTitleName) {
        mToolbar.setSubTitleName(subTitleName);
    }
    public void SeckillExploSoon() {
        mBottomShoppingView.SeckillExploSoon();
    }
    public void SeckillExploSoon(String time) {
        mBottomShoppingView.SeckillExploSoon(time);
    }
    /**
     * Presale bar: a code from "0" to "3", time text, deposit text and button text, as
     * initDataView passes them.
     */
    public void setTrailButton(String y, String trail, String active, String jumpFlow) {
        mBottomShoppingView.setTrailButton(y, trail, active, jumpFlow);
    }
    public void stockDeney() {
        mBottomShoppingView.stockDeney();
    }
    public void stockDeneySkill(){
        mBottomShoppingView.stockDeneySkill();
    }
    /**
     * Wrappers around the base class progress calls.
     */
    public void hideProgressChild() {
        hideProgress();
    }
    public void showProgressChild() {
        showProgress();
    }
	/**
	 * No column context on this page.
	 */
	@Override
	protected String getColumnId() {
		return null;
	};
	@Override
	protected String getColumnType() {
		return null;
	};
    /**
     * The first call inflates the stub, hides toolbar actions and the bottom bar, and sets up the
     * audit WebView; later calls only show the stub and reload.
     */
    private void showEmptyView() {

        if (emptyView != null) {
            emptyViewStub.setVisibility(View.VISIBLE);
            viewEmpty();
            return;
        }

        topLine.setVisibility(View.GONE);
        imgRight.setVisibility(View.INVISIBLE);
        imgRightCollect.setVisibility(View.INVISIBLE);
        mBottomShoppingView.setVisibility(View.GONE);
        mToolbar.setRightMenuEnabled(false);
        mToolbar.setDisplayRightCollectMenu(false);
        emptyView = emptyViewStub.inflate();
        txtAuditMsg = emptyView.findViewById(R.id.txtAuditMsg);
        emptyWebview = emptyView.findViewById(R.id.emptyWebview);
        relaAudit = emptyView.findViewById(R.id.relaAudit);
        WebSettings settings = emptyWebview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);//设置是否支持 JavaScript 。

        settings.setDefaultTextEncodingName("utf-8");// 设置编码

        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);		//高宽适应屏幕
        settings.setLoadWithOverviewMode(true);		//高宽适应屏幕
        settings.setSavePassword(false);		//不保存密码
        settings.setUserAgentString(emptyWebview.getSettings().getUserAgentString() + "    syravo/android/"+ Build.VERSION.SDK_INT + "/" + Tool.getAppVersion(getActivity(), true));
        // A new bridge without the scroll listener serves this view.
        emptyWebview.addJavascriptInterface(new H5PluginManager((BaseActivity) getActivity()), "H5PluginManager");// 重新创建一个对象传过去
        emptyWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("ActionbarTitle", "");
                    intent.putExtra("URL", url);
                    getActivity().startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (view == null) {
                    return;
                }
                String pageTitle = view.getTitle();
                if (TextUtils.isEmpty(pageTitle)) {
                    pageTitle = "";
                }
                if (pageTitle.equals("网页无法打开") || pageTitle.contains("rror") || pageTitle.equals("找不到网页")) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A load error flagged earlier stretches the audit area to full screen and hides
                // the web view; a clean load shows it.
                if (isLoadError) {
                    isLoadError = false;
                    hideEmptyWebview();
                    emptyWebview.setVisibility(View.GONE);
                } else {
                    emptyWebview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate errors cancel the load.
                super.onReceivedSslError(view, handler, error);
                handler.cancel();// 证书错误时不加载
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only below API 23 does this callback set the flag; the request-based callback
                // sets it only for main-frame failures, so a failed image does not mark the page
                // as failed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0以上由另一个回调处理
                    return;
                }
                isLoadError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }
        });

        emptyWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Error-like titles flag the load as failed for onPageFinished.
                if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页")) {
                    isLoadError = true;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 99) {
                    sendH5data(emptyWebview);
                }
            }
        });
        viewEmpty();
    }
    /**
     * Writes the audit message, loads the redirect URL and whitens the scroll background; with no
     * URL the audit area fills the screen.
     */
    private void viewEmpty() {
        if (txtAuditMsg != null && dataMap != null) {
            txtAuditMsg.setText(dataMap.getAuditMsg());
            emptyWebview.loadUrl(dataMap.getRedictUrl());
            myScrollView.setBackground(getResources().getDrawable(R.color.white));
            if (TextUtils.isEmpty(dataMap.getRedictUrl())) {
                //如果没有商品展示，将布局拉伸一屏
                hideEmptyWebview();
            }

        }
    }
    /**
     * Sets the audit area height to the screen height.
     */
    private void hideEmptyWebview() {
        if (relaAudit == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = relaAudit.getLayoutParams();
        layoutParams.height = Tool.getScreenHeight(getActivity());
        relaAudit.setLayoutParams(layoutParams);
    }
    /**
     * Passes the user id and token, with fixed platform strings, to the page through the string
     * built by H5IntenfaceManager.
     */
    private void sendH5data(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.loadUrl(H5IntenfaceManager.getMemberId(UserSpreManager.getInstance().getUserId(), UserSpreManager.getInstance().getToken(), "Android", "Android"));
    }
    /**
     * Province list request with parent "0"; the reply goes to reback_getprovince.
     */
    void getareabyparentIdWithoutUserid() {
        showProgress();
        UserManager.getareabyparentIdWithoutUserid("0", new PostSubscriber<>().getSubscriber(reback_getprovince));
    }
    /**
     * Deposit order for the product, quantity and selected SKU; success opens the deposit
     * confirmation.
     */
    void getPayDepositOrderInfo(final String quantity) {
        showProgress();
        UserManager.getPayDepositOrderInfo(productId, quantity, productItemId, new ResponseResultExtendListener<DepositResponse>() {
            @Override
            public void success(DepositResponse response, String msg, String intentCode, String repCode) {
                hideProgress();

                Intent intent = new Intent(getActivity(), DepositSureOrderActivity_.class);
                intent.putExtra("depositResponse", response);
                intent.putExtra("quantity", quantity);
                intent.putExtra("productItemId", productItemId);
                getActivity().startActivity(intent);
            }

            @Override
            public void fialed(String msg, String repCode) {
                hideProgress();
            }
        });
    }
    /**
     * Result code 20111 reopens the share dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20111) {
            setShare();
        }
    }
    /**
     * Opened by pull-to-refresh; acts only while the page is visible, building the dialog once and
     * showing it if hidden.
     */
    private void showPorductTopFootprintDialog() {
        if(isFragmentShow) {
            if (porductTopFootprintDialog == null) {
                porductTopFootprintDialog = new PorductTopFootprintDialog(getActivity(), productId);
            }
            if (!porductTopFootprintDialog.isShowing()) {
                porductTopFootprintDialog.show();
            }
        }
    }
    /**
     * Sticky subscription: the last posted rain event is delivered on register, then each new one
     * on the main thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedBagsRainEvent event){
        redBagsRainEvent = event;
        initRedbagrainView(redBagsRainEvent);
    }
    /**
     * Three states. Countdown: animated icon loaded once, coupon and ad hidden, remaining time
     * shown, and the dialog opened when below 1000. Running: animation restarted, a tap opens the
     * dialog, and a stored again-able flag opens it at once, cleared only while the page is
     * visible. Anything else hides the entry, clears isHaveRedBagRain and restores the coupon icon
     * or ad.
     */
    private void initRedbagrainView(RedBagsRainEvent event){
        if (event == null) {
            return;
        }
        // Events arriving before the view exists are kept and applied later.
        if (getView() == null) {
            return;
        }
        if (RedBagsRainEvent.REDBAGSRAINSTATUS_COUNTDOWNSTART.equals(event.redbagsRainStatus)) {
            //红包雨开始前倒计时
            if (ivRedbagrain.getDrawable() == null) {
                AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
                ivRedbagrain.setImageDrawable(animationDrawable);
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }

            redBagRain.setVisibility(View.VISIBLE);
            imgProductCoupon.setVisibility(View.GONE);
            imgFloatingAd.setVisibility(View.GONE);
            setRedPacketCountDownTimeVisibility();
            tvRedbagrain.setText(Tool.timeParse(event.redbagsRainUnstartCountDownTime));
            if (event.redbagsRainUnstartCountDownTime < 1000) {
                //倒计时结束，显示弹出层
                showRedBagRainCountDownDialog(event);
            }
            // Taps do nothing during the countdown.
            redBagRain.setOnClickListener(v -> {
            });
        } else if (RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING.equals(event.redbagsRainStatus)) {
            //红包雨进行中
            ivRedbagrain.clearAnimation();
            AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
            ivRedbagrain.setImageDrawable(animationDrawable);
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
            redBagRain.setVisibility(View.VISIBLE);
            imgProductCoupon.setVisibility(View.GONE);
            imgFloatingAd.setVisibility(View.GONE);
            setRedPacketClickTextVisibility();
            redBagRain.setOnClickListener(v -> {
                showRedBagRainCountDownDialog(event);
            });
            boolean redPacketgameAgainAble = UserSpreManager.getInstance().getRedPacketgameAgainAble();
            if (redPacketgameAgainAble) {
                showRedBagRainCountDownDialog(event);
                if (isFragmentShow) {
                    UserSpreManager.getInstance().setRedPacketgameAgainAble(false);
                }
            }
        } else {
            redBagRain.setVisibility(View.GONE);
            redBagRain.setOnClickListener(v -> {
            });
            isHaveRedBagRain = false;
            if (dataMap != null) {
                ProductCouponMapModel productCouponMapModel = dataMap.getProductCouponMap();
                // With product coupons the coupon icon returns; otherwise the floating ad is
                // requested. Nothing happens before data loads.
                if (productCouponMapModel != null && productCouponMapModel.isHasProductCoupon() && !isHaveRedBagRain) {
                    imgProductCoupon.setVisibility(View.VISIBLE);
                } else {
                    imgProductCoupon.setVisibility(View.GONE);
                    getFloatingWindowAd();
                }
            }
        }
    }
    /**
     * Only while visible. One dialog is kept; a rain with a different id replaces its model.
     */
    private void showRedBagRainCountDownDialog(RedBagsRainEvent event) {
        if(isFragmentShow) {
            if (redBagDialog == null) {
                redBagDialog = new RedBagRainCountDownDialog(getActivity(), event.couponRainInfoModel, redBagRainCountDownDialogCountDownEndListener);
            }
            if (!redBagDialog.getCouponRainInfoModel().getId().equals(event.couponRainInfoModel.getId())) {
                redBagDialog.setCouponRainInfoModel(event.couponRainInfoModel);
            }
            if (!redBagDialog.isShowing()) {
                redBagDialog.show();
            }
        }
    }
    /**
     * Joins the rain. On success a sticky end event hides every rain entry, and a record id opens
     * the game screen with the rain model and type; a failure hides the entry.
     */
    private void couponRainParticipate(CouponRainInfoModel couponRainInfoModel) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponRainParticipateRequest couponRainParticipateRequest = new CouponRainParticipateRequest(memberId, couponRainInfoModel.getId());
        addSubscription(new InterfaceManager().couponRainParticipate(couponRainParticipateRequest, new ResultResponseListener<CouponRainParticipateResponse>() {
            @Override
            public void success(CouponRainParticipateResponse response, String msg, String intentCode, String repCode) {
                closeProgress();
                EventBus.getDefault().postSticky(new RedBagsRainEvent(0L,RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND,null));
                if (response != null && !TextUtils.isEmpty(response.getRecordId())) {
                    Intent intent = new Intent(getActivity(), RedBagRainGameActivity_.class);
                    intent.putExtra("CouponRainInfoModel", couponRainInfoModel);
                    intent.putExtra("recordId", response.getRecordId());
                    intent.putExtra("rainType",response.getRainType());
                    startActivity(intent);
                }
            }

            @Override
            public void fialed(String msg, String repCode,boolean needCancelFresh) {
                closeProgress();
                redBagRain.setVisibility(View.GONE);
            }
        }));
    }
    /**
     * Countdown mode shows the time and its caption and hides the tap text;
     * setRedPacketClickTextVisibility does the reverse.
     */
    private void setRedPacketCountDownTimeVisibility(){
        tvRedbagrain.setVisibility(View.VISIBLE);
        tvRedbagrainText.setVisibility(View.VISIBLE);
        tv_redbagrainClickText.setVisibility(View.GONE);
    }
    private void setRedPacketClickTextVisibility(){
        tvRedbagrain.setVisibility(View.GONE);
        tvRedbagrainText.setVisibility(View.GONE);
        tv_redbagrainClickText.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the ad only when its position list contains "4"; a tap parses the link type as an
     * integer for IntentMethod.
     */
    private void getFloatingWindowAd() {
        PushcodeRequest request = new PushcodeRequest();
        new InterfaceManager().getFloatingWindowAd(request, new ResultResponseListener<GetFloatingWindowAdResponse>() {
            @Override
            public void success(GetFloatingWindowAdResponse response, String message, String intenfaceCode, String code) {
                if (response != null && response.getPosition() != null && response.getPosition().contains("4")) {
                    ImageLoader.loadImage(response.getPic(), imgFloatingAd);
                    imgFloatingAd.setVisibility(View.VISIBLE);
                    imgFloatingAd.setOnClickListener(v -> {
                        new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), Integer.parseInt(response.getLinkType()), response.getLinkValue());
                    });

                } else {
                    imgFloatingAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void fialed(String message, String intenfaceCode, boolean needCancelFresh) {

            }
        });
    }
    /**
     * Badge span: measures and draws its text at 12sp, fills a primary-color rounded rectangle
     * behind it and draws the text in white.
     */
    public class VerticalCenterSpan extends ReplacementSpan {

        /**
         * Width is the text measured with the 12sp paint, so the badge fits the smaller text
         * rather than the line's size.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

            CharSequence subSequence = text.subSequence(start, end);
            TextPaint customTextPaint = getCustomTextPaint(paint);
            return (int) customTextPaint.measureText(subSequence.toString());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The rectangle runs from 0 to the measured width and from line top to bottom, with
            // corner radius 2.
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float fontAscent = metrics.ascent;
            float fontDescent = metrics.descent;
            float fontTop = metrics.top;
            float fontBottom = metrics.bottom;
            CharSequence subSequence = text.subSequence(start, end);
            TextPaint customTextPaint = getCustomTextPaint(paint);
            float textWidth = getCustomTextPaint(customTextPaint).measureText(subSequence.toString());
            paint.setColor(getResources().getColor(R.color.colorPrimary));
            paint.setStyle(Paint.Style.FILL);
            RectF rect = new RectF(0, top, textWidth, bottom);
            canvas.drawRoundRect(rect, 2, 2, paint);
            customTextPaint.setColor(getResources().getColor(R.color.white));
            // 文字在背景内垂直居中的基线
            Paint.FontMetricsInt fmi = customTextPaint.getFontMetricsInt();
            int textHeight = bottom - top;
            int baseLine = y - ((fmi.descent + y + y + fmi.ascent) / 2 - (textHeight / 2));

            canvas.drawText(subSequence.toString(), x, baseLine, customTextPaint);
        }

        /**
         * Copies the line's paint and overrides only the size.
         */
        private TextPaint getCustomTextPaint(Paint srcPaint) {
            TextPaint textPaint = new TextPaint(srcPaint);
            textPaint.setTextSize(getResources().getDimension(R.dimen.sp_12));
            return textPaint;
        }
    }
}
