/*
 * Shows one sale activity as a two-column product grid. The grid sits under a header built from a
 * poster or image banner, a coupon row and a sort/filter menu row, and a countdown runs to the
 * activity's start or end. Loading runs coupons first (getActivityAreaCoupons), then a page of
 * products (getProductByActivityId). Every product response passes through reviewView, which
 * builds the header rows once and then replaces or appends product rows. Sort, stock and filter
 * choices are written into the shared activityRequest, either from the in-list menu via
 * trailerListener or from the overlay copy mTrailerMenuViewtop. Event bus messages bring filter
 * results, coupon refreshes, scroll heights and red-bag-rain state; registration happens at the
 * end of afterView and ends in onDestroy.
 */
package com.syravo.xg.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.HuaweiReceiveActivity;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MainActivity;
import com.syravo.xg.activities.OppoReceiveActivity;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.RedBagRainGameActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.TrailerItemActivity;
import com.syravo.xg.activities.TrailerItemNewActivity;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.TrailerProductAdapter;
import com.syravo.xg.base.ISelectedCallBack;
import com.syravo.xg.adapters.viewholder.ActivityProductViewHold;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.CouponListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.RefreshColletion;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.ShaixuanListener;
import com.syravo.xg.interfaces.ShowOrHiddenListener;
import com.syravo.xg.interfaces.TrailerListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CondutionModel;
import com.syravo.xg.models.CopyAdinfoModel;
import com.syravo.xg.models.CouponActivityModel;
import com.syravo.xg.models.CouponModel;
import com.syravo.xg.models.CouponRainInfoModel;
import com.syravo.xg.models.CouponRainParticipateResponse;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.models.LoveStockEntity;
import com.syravo.xg.models.ProductInfoModel;
import com.syravo.xg.models.TrailerToppicModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.ActivityAreaActivityRequest;
import com.syravo.xg.network.models.requests.ActivityListRequest;
import com.syravo.xg.network.models.requests.CouponRainParticipateRequest;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.MemberAndIdRequest;
import com.syravo.xg.network.models.requests.NoDataResquest;
import com.syravo.xg.network.models.requests.living.PushcodeRequest;
import com.syravo.xg.network.models.responses.ActivityAreaCouponResponse;
import com.syravo.xg.network.models.responses.ActivityListResponse;
import com.syravo.xg.network.models.responses.GetFloatingWindowAdResponse;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.ActivityUtils;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.FloatingImageView;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.TrailerMenuView;
import com.syravo.xg.views.widget.TrailerSelectMenu;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.NotitleAlertDialog;
import com.syravo.xg.views.widget.dialog.RedBagRainCountDownDialog;
import com.syravo.xg.views.widget.dialog.TrailerCouponDialog;
import com.syravo.xg.views.widget.dialog.TrailerServiceDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.BaseObjectBanner;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

@EFragment(R.layout.fragment_traileritemnew)
public class TrailerItemNewFragment extends BaseStatisticalFragment implements BaseActivity.FragmentBackListener {

    // 页面统计
    private List<PageViewDetailBean> productPVDetailBeans = new ArrayList<>();
    /**
     * Page-view record looked up lazily in reviewView by this fragment's hashCode. While it is
     * null no product detail records are created, so productPVDetailBeans, which item clicks pass
     * to trackPageViewDetailClick, stays empty.
     */
    private PageViewBean thisPV;

    /**
     * Overlay copy of the menu that setAlpha shows or hides; reviewView sets its top margin to sit
     * under whichever bar is visible.
     */
    @ViewById
    FrameLayout topMenu;
    /**
     * Row holding the active filter description; it is visible only while a non-empty filter is
     * set.
     */
    @ViewById
    RelativeLayout relaShaixuanTxt;
    @ViewById
    TextView txtShaixuan;

    @ViewById
    ImageView ivBack;
    @ViewById
    ImageView ivCollect;
    @ViewById
    ViewStub stubEmpty;

    @ViewById
    NavBar2 mNavbar;
    @ViewById
    Banner mBanner;
    @ViewById
    ImageView imgRight1;
    BannerUtil bannerUtil;
    /**
     * Adapter index of the in-list menu row, the EmptyResquest placeholder added last to the
     * header. Adapter calls that restyle the menu take this index, and page-0 reloads drop every
     * row after it. Example: poster plus coupons gives rows poster, coupons, menu, so menuPosition
     * is 2.
     */
    private int menuPosition = 0;
    /**
     * Adapter index of the coupon row that reviewView replaces after a coupon is received, or −1
     * when there is none. It stays 0 when the coupon row is the first row and becomes 1 when a
     * poster row sits above it.
     */
    private int couponPosition = 0;
    @ViewById
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    @ViewById
    TrailerMenuView mTrailerMenuViewtop;

    private GridLayoutManager gridLayoutManager;

    /**
     * Remaining countdown to the next start or end, in the units of the server's time fields.
     * MyAsyncTask lowers it by one per one-second sleep, and once it is at or below 0
     * onPostExecute recomputes it.
     */
    private long recLen = 0;
    /**
     * Scroll threshold for ShowOrHiddenListener events. afterView sets it to half the screen
     * width, or to 360 when no activity is attached.
     */
    int height = 240;

    private ActivityListRequest activityRequest;
    private ActivityListResponse activitydata;
    private TrailerProductAdapter traildergridAdapter;
    private List<Object> mUserList = new ArrayList<Object>();
    private String activityId;
    private String selectCouponId = "";
    // 加载页码
    private int CURTURNPAGE = 0;
    /**
     * Kept as a string because the request takes it and the load-all checks parse it. The product
     * callback overwrites it with the server's value, so that value decides when the list counts
     * as fully loaded.
     */
    private String pageSize = String.valueOf(10);
    /**
     * Guards the one-time header build in reviewView. After the first product response it is
     * false, and later responses only touch product and coupon rows.
     */
    private boolean isFirstTimeLogin = true;
    private String memberId;
    /**
     * Lets SetAsyncTask chain the next countdown tick. onDestroy clears it, so the one-second
     * chain stops after the task that is running.
     */
    private boolean canAsyncTask = true;
    private MyAsyncTask countDownTask;
    /**
     * Holds the number of products in the latest response, not a page count. A value below
     * pageSize means the last page has arrived.
     */
    private int totalPage = 0;
    /**
     * Confirmed collect state. It is set from every product response and, after a toggle, from
     * collectTarget once the server accepts.
     */
    private boolean isCollect;
    private boolean collectTarget; //请求的收藏状态
    /**
     * Becomes true after any successful toggle and is sent in a RefreshColletion event from
     * onDestroy.
     */
    private boolean reCollect;

    /**
     * 活动返回的 已经选中的筛选数据
     */
    HashMap<String, List<String>> selectHash = new HashMap<>();

    @AfterViews
    void afterView() {
        // Above KitKat the window is made to draw behind a transparent status bar. The nav bar
        // padding, the topMenu margins and the viewHoldBar height add the status bar height back
        // to make room.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 窗口状态设置为透明
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); // 在布局里延伸
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, getActivity(), true);
        // Read once here for getProductByActivityId, so a later login does not change the memberId
        // sent with product requests from this screen.
        memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();

        if (getActivity() == null) {
            height = 720 / 2;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            height = dm.widthPixels / 2;
        }
        // Starts with the overlay menu hidden; setScrollY shows it once the in-list menu row
        // scrolls under the bar.
        setAlpha(0.0f);
        // 初始化控件
        initView();

        initEvent();
        // Starts the load chain. Coupons come first, then products in both the coupon success and
        // failure paths, so the first header build can include the coupon row.
        getActivityAreaCoupons(false);
        addMemberFootprint();

        // Registered last, after the views and the request exist. The sticky RedBagsRainEvent
        // subscriber can run during this call, so the red-bag views must already be bound.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        if (getActivity() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
        }
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        // The page is drawn under the status bar: the bar's content starts below it, as imgRight1 does, and
        // the goods below the bar, where setScrollY looks for the menu row.
        mNavbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        // BannerUtil drives mBanner with a circle indicator and auto play off. trailerListener's
        // page callbacks move the banner's pager, and startPlayImage pans it vertically.
        bannerUtil = new BannerUtil(getActivity(), mBanner);
        this.bannerUtil.initBanner();
        this.bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        int screenwidth = ScreenUtils.getScreenWidth();
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.isAutoPlay(false);

        mTrailerMenuViewtop.setMenupriceTitle(getString(R.string.trailer_price));
        mTrailerMenuViewtop.setMenuzhekouTitle(getString(R.string.trailer_zhekou));

        // Each grid cell is half the screen width; the adapter also gets the full width for rows
        // that span both columns.
        int productWidth = screenwidth / 2;
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        ((SimpleItemAnimator) mAutoLoadRecycler.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are disabled and their duration zeroed, so the per-second
        // notifyItemChanged from the countdown redraws the row without a cross-fade.
        mAutoLoadRecycler.getRecycleView().getItemAnimator().setChangeDuration(0);
        mAutoLoadRecycler.setLayoutManager(gridLayoutManager);
        traildergridAdapter = new TrailerProductAdapter(trailerListener, screenwidth, productWidth);
        mAutoLoadRecycler.setAdapter(traildergridAdapter);
        // The spacing comes from SpacesItemDecoration, which only touches product cells.
        int itemDecorationMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(itemDecorationMargin);
        mAutoLoadRecycler.addItemDecoration(itemDecoration);
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // Before leaving, tells CouponParentFragment listeners to refresh; the back icon
                // and onBackForward post the same event.
                EventBus.getDefault().post(new RefreshListener("CouponParentFragment", true));
                // When one of the listed activities hosts this fragment the whole activity is
                // closed; under any other host only this fragment is removed.
                if ((getActivity() instanceof TrailerItemActivity) || (getActivity() instanceof JupshReceiveActivity) || (getActivity() instanceof HuaweiReceiveActivity) ||
                        (getActivity() instanceof OppoReceiveActivity) || (getActivity() instanceof TrailerItemNewActivity)) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
            }
        });
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Pull-to-refresh restarts from page 0; reviewView then drops the old product rows
                // after menuPosition.
                CURTURNPAGE = 0;
                getProductByActivityId();
            }

            @Override
            public void onLoadMoreBegin() {
                if (mAutoLoadRecycler == null) {
                    return;
                }
                // A short last page ends paging instead of requesting more. Example: with pageSize
                // "10", a last response of 7 products sets load-all, while 10 products advances to
                // the next page.
                if (totalPage < Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    CURTURNPAGE++;
                    getProductByActivityId();
                }
            }

            @Override
            public void setScrollY(float scrollYy) {
                // menuLocation holds the scroll offset at which the in-list menu reaches the
                // underside of the bar. It is measured while the value is not positive, as the
                // menu row's window y minus the status bar and 45dp. If the row is not laid out
                // yet the value goes negative and is measured again on the next scroll. Example:
                // window y 900, status bar 60 and 45dp = 135 give 705.
                if (menuLocation[1] <= 0) {
                    View menuView = traildergridAdapter.getMenuView();
                    if (menuView != null) {
                        menuView.getLocationInWindow(menuLocation);
                    }
                    menuLocation[1] -= BarUtils.getStatusBarHeight();
                    menuLocation[1] -= SizeUtils.dp2px(45);
                }
                // Past that offset the overlay copy of the menu is shown; setAlpha only knows
                // fully shown or gone.
                boolean hasTouBuing = scrollYy >= menuLocation[1];
                setAlpha(hasTouBuing ? 1 : 0);

                // Past ProductNamePosition, rlBar shows its title on a white background; below it
                // the title is hidden and the bar has no background.
                if (scrollYy >= ProductNamePosition && getContext() != null) {
                    tvBarTitle.setVisibility(View.VISIBLE);
                    rlBar.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.white, getContext().getTheme()));
                } else {
                    tvBarTitle.setVisibility(View.INVISIBLE);
                    rlBar.setBackground(null);
                }
            }
        });
        mTrailerMenuViewtop.setHasgoodsListener(new TrailerMenuView.TrailerMenuListener() {
            public void selectListener(boolean select) {
                // select is the state before the tap. A selected stock filter is cleared with an
                // empty stockMark, and an unselected one sets stockMark "True". The adapter row
                // and the overlay menu change together, so both copies of the menu agree.
                if (select) {
                    traildergridAdapter.setHasgoodsSelect(false, menuPosition);
                    mTrailerMenuViewtop.setHasgoodsNoSelect();
                    activityRequest.setStockMark("");
                } else {
                    traildergridAdapter.setHasgoodsSelect(true, menuPosition);
                    mTrailerMenuViewtop.setHasgoodsSelect();
                    activityRequest.setStockMark("True");
                }
                // Each menu change reloads from page 0, jumps the list to the menu row and sets
                // the scroll offset to menuLocation, so the overlay menu stays over the new
                // results.
                CURTURNPAGE = 0;
                getProductByActivityId();
                mAutoLoadRecycler.getRecycleView().scrollToPosition(menuPosition);
                mAutoLoadRecycler.setScrollYAuto(menuLocation[1]);
            }
        });

        mTrailerMenuViewtop.setMenupriceListener(new TrailerSelectMenu.TrailerMenuListener() {
            @Override
            public void menuListener(boolean resultSelect) {
                // Price and discount sort exclude each other: choosing a price order resets the
                // discount icons in both menus and clears discountSort. resultSelect true asks for
                // ascending, false for descending.
                if (resultSelect) {
                    activityRequest.setSalePriceSort("ASC");
                    traildergridAdapter.setSalePriceSortDown(false, menuPosition);
                } else {
                    activityRequest.setSalePriceSort("DESC");
                    traildergridAdapter.setSalePriceSortDown(true, menuPosition);
                }

                traildergridAdapter.setZKResert(false, true, menuPosition);
                mTrailerMenuViewtop.resert2Icon();
                activityRequest.setDiscountSort("");

                CURTURNPAGE = 0;
                getProductByActivityId();

                mAutoLoadRecycler.getRecycleView().scrollToPosition(menuPosition);
                mAutoLoadRecycler.setScrollYAuto(menuLocation[1]);

            }
        });
        mTrailerMenuViewtop.setMenuzhekouListener(new TrailerSelectMenu.TrailerMenuListener() {
            @Override
            public void menuListener(boolean resultSelect) {
                // Mirror of the price handler: a discount order clears salePriceSort and resets
                // the price icons in both menus.
                if (resultSelect) {
                    activityRequest.setDiscountSort("ASC");
                    traildergridAdapter.setDiscountSortDown(false, menuPosition);
                } else {
                    activityRequest.setDiscountSort("DESC");
                    traildergridAdapter.setDiscountSortDown(true, menuPosition);
                }

                traildergridAdapter.setPriceResert(false, true, menuPosition);
                mTrailerMenuViewtop.resert1Icon();
                activityRequest.setSalePriceSort("");

                CURTURNPAGE = 0;
                getProductByActivityId();

                mAutoLoadRecycler.getRecycleView().scrollToPosition(menuPosition);
                mAutoLoadRecycler.setScrollYAuto(menuLocation[1]);
            }

        });
        mTrailerMenuViewtop.setShaixuanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is reset here because the filter result arrives later through
                // onShaixuan, which reloads without resetting it.
                CURTURNPAGE = 0;
                // 筛选
                getProductScreeningConditions();
                mAutoLoadRecycler.getRecycleView().scrollToPosition(menuPosition);
                mAutoLoadRecycler.setScrollYAuto(menuLocation[1]);
            }
        });
    }

    private void addMemberFootprint() {
        // Records a visit of type "3", with the activity id placed in the product field. It is
        // skipped when no user id is stored; both outcomes only log, and addSubscription tracks
        // the call.
        String memberId = UserSpreManager.getInstance().getUserId();
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        MemberAndIdRequest request = new MemberAndIdRequest();
        request.setMemberId(memberId);
        request.setProductId(activityId);
        request.setType("3");
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.addMemberFootprint(request, new ResultResponseListener<String>() {
            @Override
            public void success(String str, String msg, String code, String traceId) {
                LogUtil.E("", "");
            }

            @Override
            public void fialed(String exitMsg, String msg, boolean isToast) {
                LogUtil.E("", "");
            }
        }));
    }

    /**
     * Scroll offset past which setScrollY shows the bar title: 220dp less the status bar. Example
     * at density 3 with a 60px status bar: 660 − 60 = 600px.
     */
    private final int ProductNamePosition = SizeUtils.dp2px(220) - BarUtils.getStatusBarHeight();

    /**
     * Window y of the in-list menu minus the bar heights, filled lazily by setScrollY; only index
     * 1 is used.
     */
    int[] menuLocation = new int[2];

    @Override
    protected String getPageType() {
        // The statistics page type applies only when the arguments carry an activityId.
        // getArguments must be non-null here, as in onAttach.
        if (!TextUtils.isEmpty(getArguments().getString("activityId"))) {
            return StatisticalConstants.PAGE_TYPE_TRAILER_ID;
        }
        return null;
    }

    @Override
    protected String getValueId() {
        return getArguments().getString("activityId");
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getColumnType() {
        return null;
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    @Subscribe
    public void onMessageEvent(ShowOrHiddenListener listener) {
        // Compares the reported scroll height with half the screen width: at or above it the
        // overlay menu appears, below it the overlay is hidden.
        if (listener.height >= height) {
            topMenu.setVisibility(View.VISIBLE);
            setAlpha(1.0f);
        } else {
            setAlpha(0.0f);
        }
    }

    @Subscribe
    public void onShaixuan(ShaixuanListener listener) {
        // A non-empty filter shows its description in the in-list menu and in relaShaixuanTxt; an
        // empty one clears both.
        if (listener.isEmpty == false) {
            relaShaixuanTxt.setVisibility(View.VISIBLE);
            traildergridAdapter.setSeleceDes(listener.namedes, menuPosition);
        } else {
            traildergridAdapter.setSeleceDes("", menuPosition);
            relaShaixuanTxt.setVisibility(View.INVISIBLE);
        }
        // Every filter field is copied into the shared request, so later sort, stock and paging
        // requests keep the filter. The page index is left as it is; the filter button reset it
        // before the filter screen opened.
        activityRequest.setSalePriceMin(listener.salePriceMin);
        activityRequest.setSalePriceMax(listener.salePriceMax);
        activityRequest.setProductTypeId(listener.productTypeId);
        activityRequest.setSuitGroup(listener.suitGroup);
        activityRequest.setSuitSex(listener.suitSex);
        activityRequest.setNamedes(listener.namedes);
        activityRequest.setAlias(listener._size);
        txtShaixuan.setText(listener.namedes);
        // The filter label turns red only when a description is present.
        if (!TextUtils.isEmpty(listener.namedes)) {
            mTrailerMenuViewtop.setShaixuanTextRedColor();
        } else {
            mTrailerMenuViewtop.setShaixuanTextBlackColor();
        }
        getProductByActivityId();
    }

    @Subscribe
    public void onRefresh(RefreshListener refresh) {
        if (refresh == null) {
            return;
        }
        // Only a COUPONREFRESH tag with isfresh reloads. The page index is kept, so the request
        // asks for the page that was last loaded.
        if (refresh.Tag != null && refresh.Tag.equals("COUPONREFRESH") && refresh.isfresh) {
            getProductByActivityId();
        }
    }

    @Subscribe
    public void onRefreshCoupon(CouponListener coupon) {
        // Receives coupon changes made elsewhere. reviewCoupon stores the id, so the next
        // reviewView only swaps the coupon data.
        if (coupon != null) {
            reviewCoupon(coupon.couponId, coupon.response);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity id must be in the arguments. The request is built here, before afterView,
        // so initEvent's listeners and addMemberFootprint can use it. The host must be a
        // BaseActivity, which takes this fragment as its back listener.
        activityId = getArguments().getString("activityId");
        activityRequest = new ActivityListRequest();
        activityRequest.setActivityId(activityId);
        activityRequest.setCurrentPage("" + CURTURNPAGE);
        ((BaseActivity) getActivity()).setBackListener(this);
    }

    /**
     * Clears every filter: the label, the adapter description, selectHash and the request's filter
     * fields via setClear. It then reloads page 0 and scrolls back to the menu row.
     */
    void cancleShaixuan() {
        txtShaixuan.setText("");
        traildergridAdapter.setSeleceDes("", menuPosition);
        selectHash.clear();
        activityRequest.setClear(activityRequest);
        // The label colour is taken from the request after clearing, so it follows whatever
        // setClear left in namedes.
        if (!TextUtils.isEmpty(activityRequest.getNamedes())) {
            mTrailerMenuViewtop.setShaixuanTextRedColor();
        } else {
            mTrailerMenuViewtop.setShaixuanTextBlackColor();
        }
        CURTURNPAGE = 0;
        relaShaixuanTxt.setVisibility(View.INVISIBLE);
        getProductByActivityId();
        mAutoLoadRecycler.getRecycleView().scrollToPosition(menuPosition);
        mAutoLoadRecycler.setScrollYAuto(menuLocation[1]);
    }

    @Override
    public void onBackForward() {
        EventBus.getDefault().post(new RefreshListener("CouponParentFragment", true));
    }

    @Override
    public void onDetach() {
        // Leaving a MainActivity host posts EVENT_BUS_SET_STATUS_WHITE, since afterView changed
        // the status bar of the shared window.
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_BUS_SET_STATUS_WHITE, "", ""));
            }
        }
        super.onDetach();
        ((BaseActivity) getActivity()).setBackListener(null);
    }

    /**
     * Renders the latest activitydata. hasTimers starts or refreshes the countdown, and
     * netWorkError picks the error row over the empty row when page 0 has no products. When
     * selectCouponId is set, only the coupon data is swapped and products and statistics are left
     * alone; otherwise page 0 replaces product rows and later pages append.
     */
    private void reviewView(boolean hasTimers, boolean netWorkError) {
        // 专场数据异常
        if (activitydata == null) {
            showEmptyView();
            return;
        }
        hideEmptyView();
        // 第一次加载时设置专场topbar的高度
        int screenwidth = Tool.getScreenWidth(getActivity());
        // The header rows are built once into mUserList. An akc activity gets one LoveStockEntity
        // row, others an optional poster row and an optional coupon row. Both end with the
        // EmptyResquest menu row, whose index is menuPosition.
        if (isFirstTimeLogin) {
            mAutoLoadRecycler.refreshLoadMode(PtrFrameLayout.Mode.LOAD_MORE);
            mNavbar.setMiddleTitle(activitydata.getActivityName());
            tvBarTitle.setText(activitydata.getActivityName());
            // A non-empty akc id switches to rlBar as the title bar, hides the nav bar and the
            // collect icon, and places topMenu under the status bar plus the 45dp bar.
            if (!TextUtils.isEmpty(activitydata.getAkcActivityId())) { // 爱库存专场
                rlBar.setVisibility(View.VISIBLE);
                mNavbar.setVisibility(View.GONE);
                imgRight1.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topMenu.getLayoutParams();
                params.topMargin = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(45);
                topMenu.setLayoutParams(params);
                // Begin and end arrive as numeric strings; a value that is not a number throws
                // NumberFormatException here.
                long beginTime = Long.parseLong(activitydata.getActivityBeginDate());
                long endTime = Long.parseLong(activitydata.getActivityEndDate());
                String beginTimeStr = Utils.formatData("MM-dd HH:mm", beginTime);
                String endTimeStr = Utils.formatData("MM-dd HH:mm", endTime);
                LoveStockEntity entity = new LoveStockEntity();
                entity.setActivityName(activitydata.getActivityName());
                // akcBrander holds image addresses separated by ';', and each one becomes one
                // banner page.
                entity.setPosterPic(activitydata.getAkcBrander().split(";"));
                entity.setAkcBrandIcon(activitydata.getAkcBrandIcon());
                entity.setAkcContent(activitydata.getAkcContent());
                entity.setAkcService(activitydata.getAkcService());
                entity.setBenefitPoint(activitydata.getBenefitPoint());
                entity.setActivityTime(beginTimeStr + "至" + endTimeStr);
                if (activityAreaCouponResponse != null && activityAreaCouponResponse.getCouponList() != null) {
                    entity.setListCoupon(activityAreaCouponResponse.getCouponList());
                }

                mUserList.add(entity);
                // The LoveStockEntity is row 0, so the menu row is 1, and couponPosition stays 0
                // for the coupon list the entity holds.
                menuPosition = 1;
                // Runs 300ms later on the recycler's handler. It sizes viewHoldBar to the status
                // bar, makes the banner as tall as the screen is wide, fills it and starts the pan
                // from 0 to −scrollHeight.
                mAutoLoadRecycler.postDelayed(() -> {
                    // 刘海屏适配.
                    RelativeLayout.LayoutParams viewHoldBarParams = (RelativeLayout.LayoutParams) viewHoldBar.getLayoutParams();
                    viewHoldBarParams.height = BarUtils.getStatusBarHeight();
                    viewHoldBar.setLayoutParams(viewHoldBarParams);

                    bannerUtil.setBannerHeight(ScreenUtils.getScreenWidth());
                    List<BaseObjectBanner> b = new ArrayList<>();
                    for (String url : entity.getPosterPic()) {
                        CopyAdinfoModel adinfoModel = new CopyAdinfoModel();
                        adinfoModel.setPic(url);
                        b.add(adinfoModel);
                    }

                    bannerUtil.startBanner(b);
                    startPlayImage(0f, -this.scrollHeight);
                }, 300);
            } else {
                // Other activities keep the nav bar, place the collect icon below the status bar
                // and put topMenu 65dp from the top.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgRight1.getLayoutParams();
                params.topMargin = BarUtils.getStatusBarHeight();
                imgRight1.setLayoutParams(params);

                params = (RelativeLayout.LayoutParams) topMenu.getLayoutParams();
                params.topMargin = SizeUtils.dp2px(65);
                topMenu.setLayoutParams(params);

                rlBar.setVisibility(View.GONE);
                mNavbar.setVisibility(View.VISIBLE);
                imgRight1.setVisibility(View.VISIBLE);
                // A poster row needs both a poster and a benefit point; it takes row 0 and pushes
                // the menu and coupon rows down by one.
                if (!TextUtils.isEmpty(activitydata.getPosterPic()) && !TextUtils.isEmpty(activitydata.getBenefitPoint())) {
                    // 头部广告图
                    TrailerToppicModel trailerToppic = new TrailerToppicModel(activitydata.getPosterPic(), activitydata.getBenefitPoint());
                    mUserList.add(trailerToppic);
                    menuPosition = 1;
                    couponPosition = 1;
                }
                // With coupons the menu follows the coupon row. With none, couponPosition −1 tells
                // later coupon refreshes there is no row to replace.
                if (activityAreaCouponResponse != null && activityAreaCouponResponse.getCouponList().size() > 0) {
                    // coupon+title
                    CouponModel coupon = new CouponModel(activityAreaCouponResponse.getCouponList());
                    mUserList.add(coupon);
                    // This is the list size before the menu row is appended, so it is that row's
                    // index. Example: poster and coupons give size 2, and the menu row lands at
                    // index 2.
                    menuPosition = mUserList.size();
                } else {
                    couponPosition = -1;
                }
            }

            // hasBannerInfo is true when poster and benefit point are both set, or when akcBrander
            // is non-empty. It travels in the EmptyResquest row together with the akc flag.
            boolean hasBannerInfo = true;
            if (!(!TextUtils.isEmpty(activitydata.getPosterPic()) && !TextUtils.isEmpty(activitydata.getBenefitPoint()))) {
                hasBannerInfo = false;
            }
            if (!TextUtils.isEmpty(activitydata.getAkcBrander())) {
                hasBannerInfo = true;
            }

            EmptyResquest emptyResquest = new EmptyResquest();// 用作判断需不需要partent参数(即:高度的头部占位)
            emptyResquest.setHasBanner(hasBannerInfo);
            emptyResquest.setLoveStock(!TextUtils.isEmpty(activitydata.getAkcActivityId()));
            mUserList.add(emptyResquest);

            isFirstTimeLogin = false;

        }

        // These two values are passed on every response, not only on the first build.
        traildergridAdapter.setProductWkPosition(activitydata.getProductWkPosition());
        traildergridAdapter.setProductWkPic(activitydata.getProductWkPic());

        // Only view type 5 takes one of the two columns; every other view type spans both.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (traildergridAdapter.getItemViewType(position) == 5) {//商品cell
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        // 设置动态高度
        if (!TextUtils.isEmpty(activitydata.getAspectRatio())) {
            traildergridAdapter.setAspectRatio(activitydata.getAspectRatio());
        }


        // 领取优惠券完成后，需替换优惠券状态
        if (!TextUtils.isEmpty(selectCouponId)) {
            // With no coupon row to replace, the rest of reviewView is skipped, including the
            // countdown.
            if (couponPosition < 0) {
                return;
            }
            // For akc activities the coupons live inside the row-0 LoveStockEntity and in
            // trailerCouponDialog, which loveStockCoupon creates when the coupon dialog is opened.
            if (!TextUtils.isEmpty(activitydata.getAkcActivityId())) {
                if (activityAreaCouponResponse != null && activityAreaCouponResponse.getCouponList() != null) {
                    ((LoveStockEntity) traildergridAdapter.get(0)).setListCoupon(activityAreaCouponResponse.getCouponList());
                    trailerCouponDialog.setListCoupon(activityAreaCouponResponse.getCouponList());
                }
            } else {
                // Otherwise a new CouponModel replaces the row at couponPosition.
                if (activityAreaCouponResponse != null && activityAreaCouponResponse.getCouponList().size() > 0) {
                    CouponModel couponNew2 = new CouponModel(activityAreaCouponResponse.getCouponList());
                    traildergridAdapter.replaceWith(couponNew2, couponPosition);
                }
            }
            // Cleared so that the next product response takes the normal product path.
            selectCouponId = "";
        } else {
            // On page 0 the list is reset. If rows exist, everything after the menu row is removed
            // and the header is kept; on the first load the header rows are added.
            if (CURTURNPAGE == 0) {
                if (traildergridAdapter.getItemCount() > 0) {
                    traildergridAdapter.removeFrom(menuPosition + 1);
                } else {
                    traildergridAdapter.addAll(mUserList);
                }
            }
            mAutoLoadRecycler.setHideFootView(false);
            // 是否第一次加载
            if (CURTURNPAGE == 0) {
                // 是否有商品
                if (activitydata.getProductInfoList().size() > 0) {
                    traildergridAdapter.addAll(activitydata.getProductInfoList());
                    traildergridAdapter.setListDataEmtptu(false, menuPosition);
                } else {
                    if (netWorkError) {
                        traildergridAdapter.add(NoDataResquest.getEroorInstance());
                    } else {
                        traildergridAdapter.add(NoDataResquest.getEmptyInstance()); // noDataView
                    }
                    mAutoLoadRecycler.setHideFootView(true);
                    traildergridAdapter.setListDataEmtptu(true, menuPosition);
                }
            } else {
                traildergridAdapter.addAll(activitydata.getProductInfoList());
            }
            // 页面统计
            if (thisPV == null) {
                // Looked up by this fragment's hashCode and kept once found.
                thisPV = StatisticalDataAPI.sharedInstance().getPVforPvKey(hashCode());
            }
            List<ProductInfoModel> productInfoModels = activitydata.getProductInfoList();
            // Detail records restart on page 0; on later pages their index continues from the
            // stored count. Example: after a first page of 10, the second page's first product
            // gets index 10.
            if (CURTURNPAGE == 0) {
                productPVDetailBeans.clear();
            }
            int length = productPVDetailBeans.size();
            if (thisPV != null) {
                for (int i = 0; i < productInfoModels.size(); i++) {
                    ProductInfoModel product = productInfoModels.get(i);
                    PageViewDetailBean detail = PageViewDetailBean.createPageViewDetailBean(
                            UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            thisPV.getPv_id(),
                            StatisticalConstants.DTL_ITEM_TYPE_PRODUCT,
                            String.valueOf(product.getProductId()),
                            String.valueOf(length + i),
                            UserSpreManager.getInstance().getDeviceId(),
                            product);
                    StatisticalDataAPI.sharedInstance().trackPVDetail(detail);
                    productPVDetailBeans.add(detail);
                }
            }
        }

        // The countdown targets the start while currentTime is before it, otherwise the end, and
        // recLen is the gap. Example: current 1000, begin 1600 and end 5000 give the start label
        // and recLen 600.
        if (hasTimers && activitydata.getProductInfoList().size() > 0) {
            // 开始时间重新赋值
            long currentTime = Long.parseLong(activitydata.getCurrentTime());
            long beginTime = Long.parseLong(activitydata.getActivityBeginDate());
            long enTimes = Long.parseLong(activitydata.getActivityEndDate());
            long rectime = enTimes;
            // 活动尚未开始
            if (currentTime < beginTime) {
                traildergridAdapter.setTimeDes("距离活动开始还剩", menuPosition);
                rectime = beginTime;
            } else {
                traildergridAdapter.setTimeDes("距离活动结束还剩", menuPosition);
            }
            recLen = rectime - currentTime;
            String timeStr = Utils.secToTime((int) recLen);
            traildergridAdapter.setTime(timeStr, menuPosition);
            // Redraws row 0 when its view type is 7, otherwise the menu row.
            if (traildergridAdapter.getItemViewType(0) == 7) {
                traildergridAdapter.notifyItemChanged(0);
            } else {
                traildergridAdapter.notifyItemChanged(menuPosition);
            }
            // A new tick chain starts only when none exists or the last task has finished, so
            // repeated responses do not run two chains at once.
            if (countDownTask == null || countDownTask.getStatus() == AsyncTask.Status.FINISHED) {
                countDownTask = new MyAsyncTask();
                countDownTask.execute("");
            }
        }

    }

    /**
     * Starts the next one-second tick. onPostExecute calls it, so each task schedules its
     * successor until canAsyncTask is cleared.
     */
    public void SetAsyncTask() {
        if (canAsyncTask) {
            countDownTask = new MyAsyncTask();
            countDownTask.execute("");
        }
    }

    @Click({R.id.iv_back, R.id.iv_collect, R.id.imgRight1})
    void setCollect(View v) {
        // imgRight1 and iv_collect share one toggle branch, which ends in a break on both paths;
        // iv_back leaves the screen like the nav bar's back menu.
        switch (v.getId()) {
            case R.id.imgRight1:
            case R.id.iv_collect:
                String id = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                // The checks run in order. Member type "3" without a bound phone goes to phone
                // binding, no user id goes to login, and any other unbound account goes to phone
                // binding with different extras; only then is the toggle sent.
                if (!bingMobile && memberType.equals("3")) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                    return;
                }
                if (!bingMobile) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("isFromMain", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", true);
                    startActivity(intent);
                    return;
                }
                // Without loaded activity data or an area id nothing happens. Otherwise removal
                // calls deleteRemindSale with "1" and adding calls addRemindSale with
                // ActivityStartSale, both keyed by activityAreaId.
                if (activitydata != null && !TextUtils.isEmpty(activitydata.getActivityAreaId())) {
                    Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_collect);
                    collectTarget = !isCollect;
                    if (isCollect) {
                        UserManager.deleteRemindSale(activitydata.getActivityAreaId(), "1", subscriber);
                    } else {
                        UserManager.addRemindSale(EnumRemindType.ActivityStartSale, activitydata.getActivityAreaId(), subscriber);
                    }
                    // Each toggle request is also logged as a page action with code "1".
                    StatisticalDataAPI.sharedInstance().trackPVAction(hashCode(),
                            UserSpreManager
                                    .getInstance()
                                    .getLoginResponseCache()
                                    .getMemberId(),
                            "1",
                            activityId,
                            UserSpreManager.getInstance().getDeviceId());
                    break;
                } else {
                    break;
                }
            case R.id.iv_back:
                EventBus.getDefault().post(new RefreshListener("CouponParentFragment", true));
                if ((getActivity() instanceof TrailerItemActivity) || (getActivity() instanceof JupshReceiveActivity) || (getActivity() instanceof HuaweiReceiveActivity) ||
                        (getActivity() instanceof OppoReceiveActivity) || (getActivity() instanceof TrailerItemNewActivity)) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
                break;
            default:
                break;
        }
    }

    ResponseResultListener callback_collect = new ResponseResultListener<String>() {

        @Override
        public void success(String t) {
            // The collect state takes the requested state only after the server confirms.
            // reCollect is reported through RefreshColletion in onDestroy.
            isCollect = collectTarget;
            ToastUtil.showShort(isCollect ? "收藏成功" : "已取消收藏");

            // The icons are only updated while the fragment is added, since the response can
            // arrive after it was removed; the toast and the events are sent either way.
            if (isAdded() && getContext() != null) {
                imgRight1.setImageDrawable(isCollect ?
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_traileritem_collect, getContext().getTheme()) : ResourcesCompat.getDrawable(getResources(), R.drawable.ic_traileritem_uncollect, getContext().getTheme()));
                ivCollect.setImageDrawable(isCollect ?
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_traileritem_collect, getContext().getTheme()) : ResourcesCompat.getDrawable(getResources(), R.drawable.ic_traileritem_uncollect, getContext().getTheme()));
            }
            reCollect = true;
            // EVENT_BUS_BRANDGROUP_COLLECT tells other subscribers about the change at once, while
            // reCollect is reported later from onDestroy.
            EventBusNormal event = new EventBusNormal();
            event.setType(EventBusNormal.EVENT_BUS_BRANDGROUP_COLLECT);
            EventBus.getDefault().post(event);
        }

        @Override
        public void fialed(String exitMsg, String msg) {
            ToastUtil.showToast(msg);
        }
    };


    /**
     * Any alpha other than exactly 1.0 hides topMenu with GONE, so callers use this as a show/hide
     * switch.
     */
    public void setAlpha(float alpha) {
        if (alpha == 1.0f) {
            topMenu.setAlpha(alpha);
            topMenu.setVisibility(View.VISIBLE);
        } else {
            topMenu.setAlpha(alpha);
            topMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isFragmentShow gates the red-bag dialog. Pausing also closes an open dialog and pauses
        // the banner pan.
        isFragmentShow = false;
        if (redBagDialog != null && redBagDialog.isShowing()) {
            redBagDialog.dismiss();
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        isFragmentShow = true;

        // A stored red-bag event is applied again on return, so the entry view and dialog follow
        // the latest state; a paused pan resumes.
        if (redBagsRainEvent != null) {
            initRedbagrainView(redBagsRainEvent);
        }
        if (valueAnimator != null && valueAnimator.isPaused()) {
            valueAnimator.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown chain, reports reCollect, and closes a JupshReceiveActivity or
        // TrailerItemActivity host together with this fragment.
        canAsyncTask = false;
        EventBus.getDefault().post(new RefreshColletion(reCollect));

        if (getActivity() instanceof JupshReceiveActivity) {
            ((JupshReceiveActivity) getActivity()).finishActivity(true);
        } else if (getActivity() instanceof TrailerItemActivity) {
            getActivity().finish();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 专场优惠券
     */
    private ActivityAreaCouponResponse activityAreaCouponResponse;

    /**
     * Inflated lazily from stubEmpty; it stays null until the first showEmptyView.
     */
    private View emptyView;

    /**
     * isRefresh false starts the first load and always continues to products. isRefresh true comes
     * from reviewCoupon and only reruns reviewView with the new coupon list and no timers. A
     * failure continues to products either way, and the product callback hides the progress.
     */
    private void getActivityAreaCoupons(boolean isRefresh) {
        showProgress();
        ActivityAreaActivityRequest request = new ActivityAreaActivityRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setActivityId(activityId);

        InterfaceManager manager = new InterfaceManager();
        manager.getActivityAreaCoupons(request, new ResultResponseListener<ActivityAreaCouponResponse>() {
            @Override
            public void success(ActivityAreaCouponResponse response, String exitMsg, String msg, String code) {
                TrailerItemNewFragment.this.activityAreaCouponResponse = response;
                if (isRefresh) {
                    reviewView(false, false);
                    hideProgress();
                } else {
                    getProductByActivityId();
                }
            }

            @Override
            public void fialed(String exitMsg, String msg, boolean isToast) {
                getProductByActivityId();
            }
        });
    }

    private void showEmptyView() {
        // A ViewStub can be inflated only once, so later calls only show the stored view.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.INVISIBLE);
        }

        emptyView = stubEmpty.inflate();
        TextView tvError = emptyView.findViewById(R.id.textView191);
        TextView txtGoshopping = emptyView.findViewById(R.id.txtGoshopping);
        tvError.setText("暂无商品");
        txtGoshopping.setVisibility(View.VISIBLE);
        txtGoshopping.setText("点击刷新");
        // The retry button refetches the current page; a success runs reviewView, whose
        // hideEmptyView brings the list back.
        txtGoshopping.setOnClickListener(v -> {
            showProgress("正在加载...");
            getProductByActivityId();
        });
    }

    private void hideEmptyView() {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取产品列表
     */
    public void getProductByActivityId() {
        // Paging and member fields are written into the shared request right before each call. A
        // new ActivityListRequest is then filled from it with ActivityListRequestFrom and sent.
        activityRequest.setPageSize(pageSize);
        activityRequest.setCurrentPage(String.valueOf(CURTURNPAGE));
        activityRequest.setMemberId(memberId);
        ActivityListRequest request = new ActivityListRequest();
        request.ActivityListRequestFrom(activityRequest);
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_getproduct);
        UserManager.getProductByActivityId(request, subscriber);
    }

    ResponseResultExtendListener callback_getproduct = new ResponseResultExtendListener<ActivityListResponse>() {

        @Override
        public void success(ActivityListResponse t, String pageSizes, String exitMsg, String msg) {
            // pageSize takes the server's value before the null check, so it updates even when the
            // view is gone.
            pageSize = pageSizes;
            // mAutoLoadRecycler is null once the view is gone, and the rest of the response is
            // then dropped.
            if (mAutoLoadRecycler == null) {
                return;
            }
            // The collect state and both icons follow the server's isExist on every product
            // response.
            isCollect = t.isExist();
            imgRight1.setImageDrawable(isCollect ?
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_traileritem_collect, getContext().getTheme()) : ResourcesCompat.getDrawable(getResources(), R.drawable.ic_traileritem_uncollect, getContext().getTheme()));
            ivCollect.setImageDrawable(isCollect ?
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_traileritem_collect, getContext().getTheme()) : ResourcesCompat.getDrawable(getResources(), R.drawable.ic_traileritem_uncollect, getContext().getTheme()));
            totalPage = t.getProductInfoList().size();
            mAutoLoadRecycler.refreshCompleted();
            // Fewer products than pageSize marks the list fully loaded, and a full page re-enables
            // load-more.
            if (totalPage < Integer.valueOf(pageSize)) {
                mAutoLoadRecycler.setLoadAll(true);
            } else {
                mAutoLoadRecycler.setLoadAll(false);
            }
            activitydata = t;
            reviewView(true, false);
            // A first page of under 3 products scrolls the list back to its top.
            if (t.getProductInfoList().size() < 3 && CURTURNPAGE == 0) {
                mAutoLoadRecycler.scrollTop();
            }

            hideProgress();
        }

        @Override
        public void fialed(String exitMsg, String msg) {
            if (mAutoLoadRecycler == null) {
                return;
            }
            hideProgress();
            mAutoLoadRecycler.refreshCompleted();
            // A failed later page steps the page index back, so the next load-more asks for the
            // same page again and the shown rows stay. A failed page 0 goes to reviewView with the
            // error flag.
            if (CURTURNPAGE > 0) {
                CURTURNPAGE--;
                return;
            }
            reviewView(true, true);
        }
    };

    /**
     * 获取优惠券
     *
     * @param model
     */
    void getCoupon(CouponActivityModel model) {
        // A logged-in user is required; without one the login screen opens and nothing is
        // received.
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {//未登录去登录
            Intent intent2 = new Intent(getActivity(), LoginNewActivity_.class);
            intent2.putExtra("resultLogin", true);
            startActivity(intent2);
        } else {
            // The coupon must pass both canGetCoupon and getCanReceive; otherwise its error
            // message, if any, is shown as a toast.
            if (model.canGetCoupon() && model.getCanReceive(model).isCanReceive()) {
                UserInfoResponse userInfoResponse = UserSpreManager.getInstance().getUserInfoResponseCache();
                if (model.getRecType() == 1) {//领取
                    getcouponByid("" + model.getCouponId());
                } else if (model.getRecType() == 2) {//兑换
                    showAlertDialog(model.getCouponId(), model.getNeedIntegral());
                } else if (model.getRecType() == 3) {
                    // 不处理
                } else if (model.getRecType() == 4) {//领取
                    // Type 4 also needs the cached user info to mark SVIP with "1"; any other user
                    // gets the SVIP prompt instead.
                    if (!"1".equals(userInfoResponse.getIsSvip())) {//不是svip.
                        showSvipAlertDialog();
                    } else {
                        getcouponByid("" + model.getCouponId());
                    }

                }
            } else if (!TextUtils.isEmpty(model.getCanReceive(model).getErrorMsg())) {
                ToastUtils.showShort(model.getCanReceive(model).getErrorMsg());
            }
        }

    }

    private void showAlertDialog(final int couponId, final String integral) {
        // The positive action runs getcouponByid and closes the dialog; the integral value only
        // fills the prompt text.
        final MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent("此优惠券需要" + integral + "积分兑换，是否兑换");
        myAlertDialog.setLeftText("兑换");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getcouponByid("" + couponId);
                myAlertDialog.dismiss();
            }
        });
    }

    private void showSvipAlertDialog() {
        // The positive button opens the SVIP page and closes the prompt.
        final NotitleAlertDialog myAlertDialog = new NotitleAlertDialog(getActivity());
        myAlertDialog.show();
        myAlertDialog.setContent("成为SVIP才能领取此优惠券哦");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                startActivity(intent);
                myAlertDialog.dismiss();
            }
        });
    }

    /**
     * 领取优惠券
     *
     * @param couponId
     */
    private void getcouponByid(String couponId) {
        // selectCouponId marks a receive in progress, so the following reviewView swaps the coupon
        // row instead of reloading products. A failure clears it.
        showProgress();
        selectCouponId = couponId;
        LogUtil.E("领取优惠券", couponId);
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_getcouponbyid);
        UserManager.addReceiveCoupon("0", "", couponId, "", subscriber);
    }

    ResponseResultListener callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {
        @Override
        public void success(ReceiveCouponResponse t) {
            hideProgress();
            // The success toast needs both isMark and isCanReceive; otherwise the server's content
            // text is shown. Either way coupons are refetched and the cart is told to refresh.
            if (t.isMark() && t.isCanReceive()) {
                ToastUtil.showToast("领取成功");
            } else {
                ToastUtil.showToast(t.getContent());
            }
            reviewCoupon("", t);
            EventBus.getDefault().post(new RefreshListener("Shoppingcar", true));
        }

        @Override
        public void fialed(String exitMsg, String msg) {
            hideProgress();
            selectCouponId = "";
        }
    };

    public void reviewCoupon(String couponId, ReceiveCouponResponse t) {
        // An empty id keeps the one set by getcouponByid. Coupons are then refetched with
        // isRefresh true.
        if (!TextUtils.isEmpty(couponId)) {
            selectCouponId = couponId;
        }
        getActivityAreaCoupons(true);
    }

    void goshopCart() {
        // Member type "3" goes to phone binding. A member with an id whose type is not "4" gets
        // the cart fragment flagged nothome, and anyone else goes to login.
        if (UserSpreManager.getInstance().getMemberType().equals("3")) {
            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
            intent.putExtra("resultLogin", true);
            intent.putExtra("visitor", true);
            intent.putExtra("hindeRegist", false);
            startActivity(intent);
        } else {
            LoginResponse response = UserSpreManager.getInstance().getLoginResponseCache();
            if (!TextUtils.isEmpty(response.getMemberId()) && !response.getType().equals("4")) {//判断号是否能用
                ShoppingcartFragment flg = ShoppingcartFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putBoolean("nothome", true);
                flg.setArguments(bundle);
                showFragment(getActivity(), flg);
            } else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
        }
    }


    /**
     * 筛选条件
     */
    private void getProductScreeningConditions() {
        // Fetches the filter conditions. The filter screen opens only after they arrive, and its
        // result comes back as a ShaixuanListener event.
        showProgress();
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_getcouponcondition);
        UserManager.getProductScreeningConditions(activityId, subscriber);
    }

    ResponseResultListener callback_getcouponcondition = new ResponseResultListener<List<CondutionModel>>() {
        @Override
        public void success(List<CondutionModel> t) {
            // Conditions of TYPE_PRODUCT are marked to show. The current selections, the
            // conditions and the shared request are passed as serializable arguments.
            for (CondutionModel model : t) {
                if (model.getType().equals(ShaixuanFragment.TYPE_PRODUCT)) {
                    model.setShowoing(true);
                }
            }
            ShaixuanFragment flg = ShaixuanFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putSerializable("hasselect", selectHash);
            bundle.putSerializable("condution", (Serializable) t);
            bundle.putSerializable("activityRequest", activityRequest);
            flg.setArguments(bundle);
            showFragment(getActivity(), flg);
            hideProgress();
        }

        @Override
        public void fialed(String exitMsg, String msg) {
            hideProgress();
        }
    };

    /**
     * Coupon dialog for akc activities, kept so that reviewView can hand it the refreshed coupon
     * list.
     */
    TrailerCouponDialog trailerCouponDialog;

    /**
     * Callbacks from the adapter's rows: coupons, the in-list menu, product clicks, akc info
     * dialogs and the banner pager. The menu callbacks mirror initEvent's overlay-menu handlers
     * but also update the overlay's icons and do not scroll.
     */
    TrailerListener trailerListener = new TrailerListener() {

        @Override
        public void setCouponClickListener(CouponActivityModel couponActivityModel) {
            getCoupon(couponActivityModel);
        }

        @Override
        public void setHasgoodsListener(boolean hasgoods) {
            // Same stock toggle as the overlay handler: a selected filter is cleared, an
            // unselected one sets "True", and page 0 reloads.
            if (hasgoods) {
                mTrailerMenuViewtop.setHasgoodsNoSelect();
                activityRequest.setStockMark("");
                traildergridAdapter.setHasgoodsSelect(false, menuPosition);
            } else {
                mTrailerMenuViewtop.setHasgoodsSelect();
                activityRequest.setStockMark("True");
                traildergridAdapter.setHasgoodsSelect(true, menuPosition);
            }
            CURTURNPAGE = 0;
            getProductByActivityId();
        }

        @Override
        public void setMenupriceListener(boolean resultSelect) {
            if (resultSelect) {
                // Unlike the overlay handler, this one also sets the overlay menu's arrow and
                // setShowFirstTop, since the tap came from the list row.
                mTrailerMenuViewtop.setFirstUpIcon();
                activityRequest.setSalePriceSort("ASC");
                traildergridAdapter.setSalePriceSortDown(false, menuPosition);
            } else {
                mTrailerMenuViewtop.setFirstDownIcon();
                activityRequest.setSalePriceSort("DESC");
                traildergridAdapter.setSalePriceSortDown(true, menuPosition);
            }

            mTrailerMenuViewtop.setShowFirstTop(resultSelect);
            mTrailerMenuViewtop.resert2Icon();
            traildergridAdapter.setZKResert(false, true, menuPosition);
            activityRequest.setDiscountSort("");
            CURTURNPAGE = 0;
            getProductByActivityId();
        }

        @Override
        public void setMenuzhekouListener(boolean resultSelect) {
            if (resultSelect) {
                activityRequest.setDiscountSort("ASC");
                mTrailerMenuViewtop.setSecondUpIcon();
                traildergridAdapter.setDiscountSortDown(false, menuPosition);
            } else {
                activityRequest.setDiscountSort("DESC");
                mTrailerMenuViewtop.setSecondDownIcon();
                traildergridAdapter.setDiscountSortDown(true, menuPosition);
            }
            mTrailerMenuViewtop.resert1Icon();
            traildergridAdapter.setPriceResert(false, true, menuPosition);
            activityRequest.setSalePriceSort("");

            CURTURNPAGE = 0;
            getProductByActivityId();

        }

        @Override
        public void refreshListData() {
            getProductByActivityId();
        }

        @Override
        public void setOnItemClickListener(ProductInfoModel p) {
            // Opens product detail with the ids as strings and records the click against the
            // tracked detail records.
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId", "" + p.getProductId());
            intent.putExtra("activityAreaId", "" + p.getActivityAreaId());
            intent.putExtra("activityId", "" + p.getActivityId());
            startActivity(intent);
            StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(productPVDetailBeans, p);
        }

        @Override
        public void setShaixuanListener() {
            CURTURNPAGE = 0;
            // 筛选
            getProductScreeningConditions();
        }

        @Override
        public void cancleShaixuan() {
            // Same clearing as the fragment's cancleShaixuan, except that the label is always set
            // black and the list is not scrolled.
            txtShaixuan.setText("");
            selectHash.clear();
            activityRequest.setClear(activityRequest);
            mTrailerMenuViewtop.setShaixuanTextBlackColor();
            CURTURNPAGE = 0;
            relaShaixuanTxt.setVisibility(View.INVISIBLE);
            traildergridAdapter.setSeleceDes("", menuPosition);
            CURTURNPAGE = 0;
            getProductByActivityId();
        }

        @Override
        public void intentSvipPage(ProductInfoModel product) {
            // The SVIP page needs a login; an empty member id or type "4" goes to login instead.
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String memberType = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(memberId) || "4".equals(memberType)) {// svip界面,限登录账号.
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                getActivity().startActivity(intent);
            }
        }

        @Override
        public void loveStockCoupon(List<CouponActivityModel> listCoupon, String activityTime) {
            // Opens the coupon dialog in mode 1 and keeps it in trailerCouponDialog; choosing a
            // coupon goes through getCoupon like the list's coupon row.
            trailerCouponDialog = new TrailerCouponDialog(1);
            trailerCouponDialog.setListCoupon(listCoupon);
            trailerCouponDialog.setTimeDescription(activityTime);
            trailerCouponDialog.setSelectedCallBack(new ISelectedCallBack<CouponActivityModel>() {
                @Override
                public void selected(CouponActivityModel couponActivityModel) {
                    getCoupon(couponActivityModel);
                }
            });
            trailerCouponDialog.show(getChildFragmentManager());
        }

        @Override
        public void loveStockSale(String activityTime, String benefitPoint) {
            // Mode 0 shows the time and the benefit point; this dialog is local and is not kept in
            // the field.
            TrailerCouponDialog trailerCouponDialog = new TrailerCouponDialog(0);
            trailerCouponDialog.setTimeDescription(activityTime);
            trailerCouponDialog.setBenifit(benefitPoint);
            trailerCouponDialog.show(getChildFragmentManager());
        }

        @Override
        public void loveStockSend(String shippingText) {
            // Shipping and service texts each open a TrailerServiceDialog titled by its tab.
            TrailerServiceDialog trailerCouponDialog = new TrailerServiceDialog("发货");
            trailerCouponDialog.setServiceText(shippingText);
            trailerCouponDialog.show(getChildFragmentManager());

        }

        @Override
        public void loveStockService(String serviceText) {
            TrailerServiceDialog trailerCouponDialog = new TrailerServiceDialog("服务");
            trailerCouponDialog.setServiceText(serviceText);
            trailerCouponDialog.show(getChildFragmentManager());
        }

        @Override
        public void onPageScrolled(int pagerWidth, int pageMargin, int position, float positionOffset, int positionOffsetPixels) {
            // Ignored until the banner has a current view, whose parent is cast to the banner's
            // ViewPager.
            if (bannerUtil.getCurturnView() != null) {
                ViewPager viewPager = (ViewPager) bannerUtil.getCurturnView().getParent();
                // Drives the banner pager's horizontal offset directly from the values passed in.
                // Multiplying and then dividing by totalWidth cancels out, so scrollX is position *
                // totalWidth + positionOffsetPixels. For example, 500 + 580 = 1080 with position = 2
                // and positionOffsetPixels = 300 gives 2460.
                int totalWidth = pagerWidth + pageMargin;
                int scrollX = (position * totalWidth + positionOffsetPixels) * totalWidth / totalWidth;
                if (viewPager.getScrollX() != scrollX) {
                    viewPager.scrollTo(scrollX, 0);
                }
                viewPager.scrollTo(scrollX, 0);
            }
        }

        @Override
        public void onPageSelected(int selectedPage) {
            LogUtil.e("PageScroll==onPageSelected", "" + selectedPage);
            if (bannerUtil.getCurturnView() != null) {
                ViewPager viewPager = (ViewPager) bannerUtil.getCurturnView().getParent();
                // The pager has a copy page at each end, 0 and realSize + 1. Selecting 0 moves to
                // realSize, and anything beyond realSize moves to 1. Example with 3 images: 0 → 3
                // and 4 → 1.
                int realSize = bannerUtil.getBannerList().size();
                int position = selectedPage;
                if (position == 0) {
                    position = realSize;
                } else if (position > realSize) {
                    position = 1;
                }
                viewPager.setCurrentItem(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (bannerUtil.getCurturnView() != null) {
                ViewPager viewPager = (ViewPager) bannerUtil.getCurturnView().getParent();
                int realSize = bannerUtil.getBannerList().size();
                int currentItem = mBanner.getCurrentPosition();
                LogUtil.e("PageScroll==onPageScrollStateChanged", "state->" + state + " currentItem->" + currentItem);
                // When idle or dragging, a pager resting on a copy page jumps without animation to
                // the matching real page, so the loop never stops on an edge copy.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (currentItem == 0) {
                            viewPager.setCurrentItem(realSize, false);
                        } else if (currentItem == realSize + 1) {
                            viewPager.setCurrentItem(1, false);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if (currentItem == realSize + 1) {
                            viewPager.setCurrentItem(1, false);
                        } else if (currentItem == 0) {
                            viewPager.setCurrentItem(realSize, false);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        }
    };

    /**
     * Spaces product cells in the two-column grid and paints the windowbackcolor colour behind
     * them.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private Paint mPaint;
        /**
         * Adapter position of the first product cell measured. Its parity decides which positions
         * form the left column, since the header rows shift the grid.
         */
        private int firstPosition = -1;

        public SpacesItemDecoration(int space) {
            // Without an activity the decoration keeps space 0 and no paint.
            if (getActivity() == null) {
                return;
            }
            this.space = space;
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.windowbackcolor, getActivity().getTheme()));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            if (!(view instanceof ActivityProductViewHold)) {
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            if (firstPosition < 0) {
                firstPosition = position;
            }
            // The left column gets 3×space on the left and 1×space on the right, and the right
            // column the reverse. Example: space 15px and firstPosition 3 (odd): position 3 gets
            // 45 left and 15 right, position 4 gets 15 left and 45 right, and both get 30 below.
            boolean isoushu = firstPosition % 2 == 0;
            if (isoushu) {
                if (position % 2 == 0) {
                    outRect.left = space * 3;
                    outRect.right = space;
                } else {
                    outRect.left = space;
                    outRect.right = space * 3;
                }
            } else {
                if (position % 2 == 0) {
                    outRect.left = space;
                    outRect.right = space * 3;
                } else {
                    outRect.left = space * 3;
                    outRect.right = space;
                }
            }
            outRect.bottom = space * 2;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // For each product cell, fills from x 0 to the cell's right plus 4×space, and from its
            // top down past its bottom margin and gap, so the spacing shows the background colour.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ActivityProductViewHold) {
                    RecyclerView.LayoutParams r = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int top = child.getTop();
                    final int bottom = child.getBottom() + r.bottomMargin + space * 2;
                    final int left = 0;
                    final int right = child.getLeft() + space * 2 + child.getWidth() + space * 2;
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
    }

    /**
     * One countdown tick: it sleeps one second off the main thread, then updates the adapter in
     * onPostExecute and chains the next tick through SetAsyncTask.
     */
    class MyAsyncTask extends AsyncTask<String, String, String> {

        protected String doInBackground(String... params) {
            // At or past zero, only the time is advanced, and the empty result tells onPostExecute
            // to pick the next target.
            if (recLen <= 0) {
                activitydata.setCurrentTime(String.valueOf(Long.valueOf(activitydata.getCurrentTime()) + 1));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return "";
            }
            // Otherwise recLen drops by one and the formatted value is returned, while currentTime
            // also rises by one to keep the local clock moving.
            recLen--;
            //用响应时间将定时转为时分秒显示
            String strRec = Utils.secToTime((int) recLen);
            long currentTime = Long.valueOf(activitydata.getCurrentTime()) + 1; // 此处时间需1秒,不能让时间停下来.
            activitydata.setCurrentTime(String.valueOf(currentTime));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return strRec;
        }

        /** * 执行完毕时回调 */
        @Override
        protected void onPostExecute(String result) {
            // An empty result recomputes the phase. Example: once current reaches begin 1600, the
            // end becomes the target, and with end 5000 recLen is 3400. Past the end recLen is
            // negative and the adapter shows the ended state, while the ticks go on.
            if (TextUtils.isEmpty(result)) {
                if (activitydata.getProductInfoList().size() > 0) {
                    // 开始时间重新赋值
                    long currentTime = Long.valueOf(activitydata.getCurrentTime());
                    long beginTime = Long.valueOf(activitydata.getActivityBeginDate());
                    long enTimes = Long.valueOf(activitydata.getActivityEndDate());
                    long rectime = enTimes;
                    // 活动尚未开始
                    if (currentTime < beginTime) {
                        traildergridAdapter.setTimeDes("距离活动开始还剩", menuPosition);
                        rectime = beginTime;
                    } else {
                        traildergridAdapter.setTimeDes("距离活动结束还剩", menuPosition);
                    }
                    recLen = rectime - currentTime;
                    String timeStr = Utils.secToTime((int) recLen);
                    if (recLen < 0 && currentTime >= beginTime) { // 活动已结束
                        traildergridAdapter.setActivityEnd(timeStr, true, menuPosition);
                    } else {
                        traildergridAdapter.setTime(timeStr, menuPosition);
                    }
                    SetAsyncTask();
                }
            } else {
                traildergridAdapter.setTime(result, menuPosition);
                SetAsyncTask();
            }
            // Redraws row 0 when its view type is 7, otherwise the menu row.
            if (traildergridAdapter.getItemViewType(0) == 7) {
                traildergridAdapter.notifyItemChanged(0);
            } else {
                traildergridAdapter.notifyItemChanged(menuPosition);
            }
        }
    }


    /**
     * True between onResume and onPause; the red-bag dialog opens only while it is set.
     */
    private boolean isFragmentShow = false;

    /**
     * Sticky and on the main thread, so the latest red-bag state is delivered at registration in
     * afterView as well as on each change. It is stored for onResume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedBagsRainEvent redBagsRainEvent) {
        this.redBagsRainEvent = redBagsRainEvent;
        initRedbagrainView(redBagsRainEvent);
    }

    @ViewById
    View redBagRain;
    @ViewById
    ImageView ivRedbagrain;
    @ViewById
    TextView tvRedbagrain;
    @ViewById
    TextView tvRedbagrainText;
    @ViewById
    TextView tv_redbagrainClickText;
    @ViewById
    View viewHoldBar;
    @ViewById
    RelativeLayout rlBar;
    @ViewById
    TextView tvBarTitle;

    @ViewById
    FloatingImageView imgFloatingAd;

    private void initRedbagrainView(RedBagsRainEvent redBagsRainEvent) {

        if (redBagsRainEvent == null) {
            return;
        }

        // Events that arrive before the view exists are only stored.
        if (getView() == null) {
            return;
        }

        if (RedBagsRainEvent.REDBAGSRAINSTATUS_COUNTDOWNSTART.equals(redBagsRainEvent.redbagsRainStatus)) {

            // The animation is set only when the image is empty, so repeated countdown events do
            // not restart it.
            if (null == ivRedbagrain.getDrawable()) {
                AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
                ivRedbagrain.setImageDrawable(animationDrawable);

                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }

            redBagRain.setVisibility(View.VISIBLE);
            imgFloatingAd.setVisibility(View.GONE);
            setRedPacketCountDownTimeVisibility();

            tvRedbagrain.setText(Tool.timeParse(redBagsRainEvent.redbagsRainUnstartCountDownTime));
            // Below 1000 remaining, the dialog opens before the rain starts.
            if (redBagsRainEvent.redbagsRainUnstartCountDownTime < 1000) {
                showRedBagRainCountDownDialog(redBagsRainEvent);
            }

            // During the countdown the entry ignores taps.
            redBagRain.setOnClickListener(v -> {
            });

        } else if (RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING.equals(redBagsRainEvent.redbagsRainStatus)) {

            // In the starting state the animation is always replaced and started again.
            ivRedbagrain.clearAnimation();
            AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
            ivRedbagrain.setImageDrawable(animationDrawable);

            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }

            redBagRain.setVisibility(View.VISIBLE);
            imgFloatingAd.setVisibility(View.GONE);
            setRedPacketClickTextVisibility();
            redBagRain.setOnClickListener(v -> {
                showRedBagRainCountDownDialog(redBagsRainEvent);
            });

            // The again-able flag opens the dialog, and it is cleared only when the fragment is
            // shown, which is when the dialog can actually open.
            if (UserSpreManager.getInstance().getRedPacketgameAgainAble()) {
                showRedBagRainCountDownDialog(redBagsRainEvent);
                if (isFragmentShow) {
                    UserSpreManager.getInstance().setRedPacketgameAgainAble(false);
                }
            }

        } else {
            // Any other state, including the STARTEND event posted by couponRainParticipate, hides
            // the entry and requests the floating ad.
            redBagRain.setVisibility(View.GONE);
            redBagRain.setOnClickListener(v -> {

            });

            getFloatingWindowAd();
        }

    }

    private RedBagRainCountDownDialog redBagDialog;

    private RedBagsRainEvent redBagsRainEvent;

    private void showRedBagRainCountDownDialog(RedBagsRainEvent redBagsRainEvent) {
        if (!isFragmentShow) {
            return;
        }
        // One dialog is created and then reused. If the event carries a rain with another id, the
        // dialog's model is replaced before showing.
        if (redBagDialog == null) {
            redBagDialog = new RedBagRainCountDownDialog(getActivity(), redBagsRainEvent.couponRainInfoModel, redBagRainCountDownDialogCountDownEndListener);
        }

        if (!redBagDialog.getCouponRainInfoModel().getId().equals(redBagsRainEvent.couponRainInfoModel.getId())) {
            redBagDialog.setCouponRainInfoModel(redBagsRainEvent.couponRainInfoModel);
        }

        if (!redBagDialog.isShowing()) {
            redBagDialog.show();
        }

    }

    /**
     * When the dialog's countdown ends, joining the rain is requested.
     */
    private RedBagRainCountDownDialogCountDownEndListener redBagRainCountDownDialogCountDownEndListener = new RedBagRainCountDownDialogCountDownEndListener() {
        @Override
        public void countDownEnd(final CouponRainInfoModel couponRainInfoModel) {
            couponRainParticipate(couponRainInfoModel);
        }
    };

    /**
     * 如果是在红包开始之前的资料就显示为"xx:xx"
     */
    private void setRedPacketCountDownTimeVisibility() {
        tvRedbagrain.setVisibility(View.VISIBLE);
        tvRedbagrainText.setVisibility(View.VISIBLE);
        tv_redbagrainClickText.setVisibility(View.GONE);
    }

    /**
     * 如果是在红包开始之后的资料就显示为"点击参与"
     */
    private void setRedPacketClickTextVisibility() {
        tvRedbagrain.setVisibility(View.GONE);
        tvRedbagrainText.setVisibility(View.GONE);
        tv_redbagrainClickText.setVisibility(View.VISIBLE);
    }


    /**
     * Joins the rain. A success posts a sticky STARTEND event, which this fragment's subscriber
     * turns into a hidden entry, and opens the game only when a record id comes back. A failure
     * hides the entry.
     */
    private void couponRainParticipate(CouponRainInfoModel info) {//点击抢购,参与红包雨
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponRainParticipateRequest request = new CouponRainParticipateRequest(memberId, info.getId());
        InterfaceManager manager = new InterfaceManager();
        addSubscription(manager.couponRainParticipate(request, new ResultResponseListener<CouponRainParticipateResponse>() {
            @Override
            public void success(CouponRainParticipateResponse response, String exitMsg, String msg, String code) {
                closeProgress();
                EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));

                if (response != null && !TextUtils.isEmpty(response.getRecordId())) {
                    Intent intent = new Intent(getActivity(), RedBagRainGameActivity_.class);
                    intent.putExtra("CouponRainInfoModel", info);
                    intent.putExtra("recordId", response.getRecordId());
                    intent.putExtra("rainType", response.getRainType());
                    startActivity(intent);
                }
            }

            @Override
            public void fialed(String exitMsg, String msg, boolean isToast) {
                closeProgress();
                redBagRain.setVisibility(View.GONE);
            }
        }));
    }


    /**
     * The most recent pan animator. Each leg replaces it, so onPause and onResume act on the
     * running leg.
     */
    private ValueAnimator valueAnimator;

    /**
     * 上下平移轮播图,到达一端后反向重新开始
     */
    private void startPlayImage(float startPosition, float endPosition) {

        // Pans mBanner vertically over 10 seconds, and when a frame lands on the end value the
        // opposite leg starts. Example: scrollHeight 360 runs 0 to −360, then −360 to 0, and
        // repeats.
        valueAnimator = ValueAnimator.ofFloat(startPosition, endPosition);
        valueAnimator.setDuration(10000);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Frames that arrive after the fragment is detached are ignored.
            if (!isAdded() || getContext() == null) {
                return;
            }
            mBanner.setTranslationY(value);
            if (Math.abs(value) == Math.abs(endPosition)) {
                // A new leg starts only while the activity and fragment are valid, so the loop
                // ends with the screen.
                if (ActivityUtils.isContextValid(getActivity(), this)) {
                    if (value < 0f) {
                        startPlayImage(-scrollHeight, 0f);
                    } else {
                        startPlayImage(0f, -scrollHeight);
                    }
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Vertical pan range: the square banner's height less 240dp. Example: a 1080px width at
     * density 3 gives 1080 − 720 = 360.
     */
    int scrollHeight = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(240);

    private void getFloatingWindowAd() {
        PushcodeRequest request = new PushcodeRequest();
        InterfaceManager manager = new InterfaceManager();
        manager.getFloatingWindowAd(request, new ResultResponseListener<GetFloatingWindowAdResponse>() {
            @Override
            public void success(GetFloatingWindowAdResponse response, String exitMsg, String msg, String code) {
                // The floating ad is shown only when the response's position text contains "3".
                // Its click parses linkType as an int and opens the target through IntentMethod; a
                // failure leaves the ad as it was.
                if (response == null || response.getPosition() == null || !response.getPosition().contains("3")) {
                    imgFloatingAd.setVisibility(View.GONE);
                    return;
                }

                ImageLoader.loadImage(response.getPic(), imgFloatingAd);
                imgFloatingAd.setVisibility(View.VISIBLE);
                imgFloatingAd.setOnClickListener(v -> {
                    new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), Integer.parseInt(response.getLinkType()), response.getLinkValue());
                });
            }

            @Override
            public void fialed(String exitMsg, String msg, boolean isToast) {
            }
        });
    }
}
