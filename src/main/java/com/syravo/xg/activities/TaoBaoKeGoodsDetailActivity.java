/*
 * Shows a third-party product's detail page: a square picture carousel, the title and source
 * label, prices, an optional first coupon and a list of long detail images. The product comes
 * either as a parcelable intent extra or, when that is absent, from a base-info request. A
 * successful request stores its response in dataMap, fills the views, and then requests the detail
 * images by the response id. dataMap is the state shared by every click handler, and each handler
 * returns early while it is null. Coupon and buy clicks first send guests or visitors to login or
 * phone binding, then open a web proxy screen with a page type and either a goods id or a coupon
 * URL.
 */
package com.syravo.xg.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ProductDetailPicLisetAdapter;
import com.syravo.xg.adapters.TaoBaoKeCouponLisetAdapter;
import com.syravo.xg.adapters.ThirdGoodsPictureAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ShopListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ShopCouponModel;
import com.syravo.xg.models.ThirdPartyProductBaseInfoCouponsModel;
import com.syravo.xg.models.ThirdPictureModel;
import com.syravo.xg.network.models.requests.GetThirdPartyProductBaseInfoRequest;
import com.syravo.xg.network.models.responses.GetThirdPartyProductBaseInfoResponse;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.ProductDetailPicsResponse;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.ColorPointHintViewSmall;
import com.syravo.xg.views.widget.MiddleLineTextView;
import com.syravo.xg.views.widget.MyRollPagerView;
import com.syravo.xg.views.widget.NavBarDetail;
import com.syravo.xg.views.widget.nestedoverscroll.NestedOverScrollView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields marked ViewById are bound by the generated subclass before afterView runs, so they cannot
 * be used in field initializers or the constructor.
 */
@EActivity(R.layout.activity_taobaoke_goods_detail)
public class TaoBaoKeGoodsDetailActivity extends BaseActivity {
    @ViewById
    FrameLayout relaWaterMark;
    @ViewById
    LinearLayout topLine;
    @ViewById
    NavBarDetail mToolbar;
    @ViewById
    MyRollPagerView mRollViewPager;
    @ViewById
    NestedOverScrollView myScrollView;
    @ViewById
    RelativeLayout gototop;
    @ViewById
    RelativeLayout rl_money;
    @ViewById
    ImageView returnBlack;
    @ViewById
    RecyclerView recyclerViewCoupon;
    @ViewById
    RecyclerView recyclerViewPicture;
    @ViewById
    TextView txtRollnum;
    @ViewById
    ImageView imgRight;
    @ViewById
    TextView tvTitleContent;
    @ViewById
    TextView tvTitleBrand;
    @ViewById
    TextView tvPriceBrance;
    @ViewById
    TextView tvSold;
    @ViewById
    TextView tvPrice;
    @ViewById
    MiddleLineTextView tvPriceOld;
    @ViewById
    TextView tvBottomHasCouponPrice;
    @ViewById
    TextView tvBottomHasNoCouponPrice;
    @ViewById
    TextView tvPriceLabel;
    @ViewById
    TextView mBottomView;
    @ViewById
    ViewStub emptyViewStub;
    @ViewById
    RelativeLayout rlHasCouponBottom;
    @ViewById
    RelativeLayout rlHasNoCouponBottom;
    /**
     * Set only when showEmptyView first inflates the empty stub, and null until then.
     */
    TextView tvNoPreSell;
    private TaoBaoKeCouponLisetAdapter couponAdapter;
    /**
     * Handles taps on coupon rows. Only item clicks do anything, and a tap before dataMap is
     * loaded is ignored.
     */
    AdapterClickListener couponAdapterListener = new AdapterClickListener() {

        @Override
        public void setOnViewClickListener(Object model) {

        }

        @Override
        public void setOnItemClickListener(int position, Object model) {

            if (dataMap == null)
                return;
            LoginResponse loginResponse  = UserSpreManager.getInstance().getLoginResponseCache();
            // A user with no member id, or whose cached login type is "4", is sent to login with
            // resultLogin set and does not reach the coupon.
            if (TextUtils.isEmpty(loginResponse.getMemberId()) ||loginResponse.getType().equals("4")){
                Intent intent = new Intent(TaoBaoKeGoodsDetailActivity.this, LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                TaoBaoKeGoodsDetailActivity.this.startActivity(intent);
                return;
            }else {
                // Only a coupon model with a non-empty URL opens the web proxy. It uses page type
                // 5 and the coupon URL, the same extras goToAliGoodsDetailCoupon sends.
                if (model instanceof ThirdPartyProductBaseInfoCouponsModel) {
                    ThirdPartyProductBaseInfoCouponsModel currentModel=(ThirdPartyProductBaseInfoCouponsModel) model;
                    if (!TextUtils.isEmpty(currentModel.getCouponUrl())){
                        Intent intent=new Intent(TaoBaoKeGoodsDetailActivity.this, AliTaokeWebViewProxyActivity_.class);
                        intent.putExtra("taobaoke_page_type","5");
                        intent.putExtra("taobaoke_url",currentModel.getCouponUrl());
                        intent.putExtra("taobaoke_open_type","0");
                        TaoBaoKeGoodsDetailActivity.this.startActivity(intent);
                    }
                }
            }

        }
    };
    private View emptyView;
    private int mToolbarHeight = 0;
    /**
     * Carousel pictures, refilled from dataMap in initDataView and read by the carousel click to
     * build the photo viewer's list.
     */
    private List<ThirdPictureModel> mPicList = new ArrayList<>();
    /**
     * Detail image URLs shown below the product. They come from the passed product on the intent
     * path, or from getProductDetail on the request path.
     */
    private List<String> mProductDetailList = new ArrayList<>();
    /**
     * Holds at most one coupon, because initDataView clears it and adds only index 0 of the
     * response list.
     */
    private List<ThirdPartyProductBaseInfoCouponsModel> listCoupon = new ArrayList<>();
    private String htmlStr = "";
    private ThirdGoodsPictureAdapter picAdapter;
    /**
     * Current product data, from the intent extra or the base-info response; null means nothing
     * has loaded yet.
     */
    private GetThirdPartyProductBaseInfoResponse dataMap;
    /**
     * refId and productId come from the refId and propValId intent extras; getProductInfoList
     * replaces missing values with empty strings.
     */
    private String refId;
    private String productId;
    private ProductDetailPicLisetAdapter productDetailPicLisetAdapter;
    /**
     * On success the response replaces dataMap and the views are filled before the detail images
     * are requested by the response id. initDataView closes the progress dialog, and
     * getProductDetail closes it again when it finishes. On failure the dialog closes and the
     * empty view is shown.
     */
    ResponseResultExtendListener callback_detail = new ResponseResultExtendListener<GetThirdPartyProductBaseInfoResponse>() {
        @Override
        public void success(GetThirdPartyProductBaseInfoResponse model, String statusCode, String message, String command) {
            dataMap = model;
            initDataView();
            getProductDetail(dataMap.getId());

        }

        @Override
        public void fialed(String errMsg, String errCode) {
            closeProgress();
            showEmptyView();
        }
    };


    /**
     * Runs once the bound views exist; all setup goes through initView.
     */
    @AfterViews
    void afterView() {
        initView();
    }


    @SuppressLint("ResourceType")
    public void initView() {
        StatusBarUtil.setStatusBar(this, false, false);
        refId = getIntent().getStringExtra("refId");
        productId = getIntent().getStringExtra("propValId");
        // A product passed as a parcelable skips both network requests, so its detail pictures
        // must already be inside it.
        dataMap = getIntent().getParcelableExtra("productmap");
        tvPriceLabel.setVisibility(View.GONE);
        // The back-to-top button starts invisible and only shows through showToolbar once the page
        // has scrolled far enough.
        gototop.setAlpha(0);

        // The order matters: initRollView, initCouponList and initProductDetailBottom create
        // picAdapter, couponAdapter and productDetailPicLisetAdapter, which initDataView and the
        // lines below use.
        initBar();
        initRollView();
        initCouponList();
        initProductDetailBottom();
        initEvent();
        if (dataMap == null) {
            refreshData();
        } else {
            initDataView();
            mProductDetailList.clear();
            // On this path the detail pictures come from the passed product; on the request path
            // getProductDetail supplies them instead.
            mProductDetailList.addAll(dataMap.getProductDetailPics());
            productDetailPicLisetAdapter.addAll(mProductDetailList);
        }
    }


    /**
     * Coupon rows sit inside the outer scroll view, so nested scrolling is turned off and the
     * outer view handles the gesture. The adapter starts with whatever listCoupon holds, which is
     * empty on a fresh start.
     */
    void initCouponList() {
        couponAdapter = new TaoBaoKeCouponLisetAdapter(couponAdapterListener);
        recyclerViewCoupon.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCoupon.setAdapter(couponAdapter);
        couponAdapter.clear();
        couponAdapter.addAll(listCoupon);
        recyclerViewCoupon.setNestedScrollingEnabled(false);
    }

    /**
     * Same setup as the coupon list, for the long detail images; it starts with the current
     * mProductDetailList contents.
     */
    void initProductDetailBottom() {
        productDetailPicLisetAdapter = new ProductDetailPicLisetAdapter();
        recyclerViewPicture.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPicture.setAdapter(productDetailPicLisetAdapter);
        productDetailPicLisetAdapter.clear();
        productDetailPicLisetAdapter.addAll(mProductDetailList);
        recyclerViewPicture.setNestedScrollingEnabled(false);
    }

    private void initEvent() {
        imgRight.setVisibility(View.INVISIBLE);
        // Pauses Glide image requests while the detail list is dragged or settling and resumes
        // them when it goes idle. Any exception from Glide is only printed, so scrolling is not
        // interrupted.
        recyclerViewPicture.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            Glide.with(TaoBaoKeGoodsDetailActivity.this).resumeRequests();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    // 滚动时
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            Glide.with(TaoBaoKeGoodsDetailActivity.this).pauseRequests();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        myScrollView.setOnListener(new NestedOverScrollView.ScrollerListeners() {
            @Override
            public void scroller(int l, int t, boolean scrollStop) {
                // Skips the update when imgRight is not bound.
                if (imgRight == null)
                    return;

                // The offset is the scroll position, minus a fixed 1500 and the carousel height,
                // plus the price strip height. Example: t = 2600 with a 1080 carousel and an 80
                // price strip gives 2600 - 1500 - 1080 + 80 = 100, the point where showToolbar
                // makes the toolbar fully opaque.
                showToolbar(t - 1500 - mRollViewPager.getHeight() + rl_money.getHeight());

            }
        });
        mRollViewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int count = picAdapter.getmListSize();
                if (count > 0) {
                    // The pager position is wrapped by the picture count and shown one-based.
                    // Example: with 4 pictures and position 9, 9 % 4 + 1 = 2, shown as 2/4. With
                    // no pictures the counter text stays unchanged.
                    String str = (position % count) + 1 + "/" + count;
                    txtRollnum.setText(str);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    void refreshData() {
        getProductInfoList();
    }

    /**
     * Missing ids are sent as empty strings rather than null, and the middle request argument is
     * always empty here. The result arrives in callback_detail.
     */
    private void getProductInfoList() {
        showProgress();
        if (TextUtils.isEmpty(productId))
            productId = "";
        if (TextUtils.isEmpty(refId))
            refId = "";
        GetThirdPartyProductBaseInfoRequest param=new GetThirdPartyProductBaseInfoRequest(productId, "", refId);
        UserManager.getThirdPartyProductBaseInfo(param, callback_detail);
    }

    /**
     * Fills every product view from dataMap; a null dataMap leaves the views untouched.
     */
    public void initDataView() {
        if (dataMap == null)
            return;
        topLine.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.VISIBLE);

        List<ThirdPictureModel> imgList = dataMap.getPicMapList();
        mPicList.clear();
        mPicList.addAll(imgList);
        picAdapter.setPageSize(mPicList.size());
        mRollViewPager.getViewPager().setCurrentItem(0);
        picAdapter.setPicture(mPicList, getActivity());

        if (TextUtils.isEmpty(dataMap.getContent()))
            tvPriceLabel.setVisibility(View.GONE);
        else {
            tvPriceLabel.setVisibility(View.VISIBLE);
            tvPriceLabel.setText(dataMap.getContent());
        }
        // The coupon layout is used only when the coupon list is non-empty and isCoupon is not
        // "0"; a null isCoupon also counts as having a coupon. The bottom bar then shows the mall
        // price as the after-coupon price and the tag price as the original price, and only the
        // first coupon is listed.
        if (dataMap != null && dataMap.getCouponList() != null && dataMap.getCouponList().size() > 0 && !"0".equals(dataMap.getIsCoupon())) {
            rlHasCouponBottom.setVisibility(View.VISIBLE);
            rlHasNoCouponBottom.setVisibility(View.GONE);

            String couponAmountText = "¥" + Tool.formatPrice(dataMap.getMallPrice(), 2);//券后价
            String priceText = "¥" + Tool.formatPrice(dataMap.getTagPrice(), 2);//原价
            tvBottomHasCouponPrice.setText(setPrice(couponAmountText));
            tvBottomHasNoCouponPrice.setText(setPrice(priceText));
            recyclerViewCoupon.setVisibility(View.VISIBLE);
            listCoupon.clear();
            listCoupon.add(dataMap.getCouponList().get(0));
            couponAdapter.addAll(listCoupon);
        } else {
            recyclerViewCoupon.setVisibility(View.GONE);
            rlHasCouponBottom.setVisibility(View.GONE);
            rlHasNoCouponBottom.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(dataMap.getProductName())) {
            tvTitleContent.setText(dataMap.getProductName());
        }
        if (!TextUtils.isEmpty(dataMap.getSource())) {
            // Sources "1" and "2" get fixed labels. Any other non-empty source keeps the label's
            // current text but still makes it visible.
            if ("1".equals(dataMap.getSource())) {
                tvTitleBrand.setText("淘宝");
            } else if ("2".equals(dataMap.getSource())) {
                tvTitleBrand.setText("天猫");
            }
            tvTitleBrand.setVisibility(View.VISIBLE);
        } else {
            tvTitleBrand.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataMap.getSaleTypeName())) {
            tvPriceBrance.setText(dataMap.getSaleTypeName());
        }
        // The sold count is shown as text only when present; an empty value hides the view.
        if (!TextUtils.isEmpty(dataMap.getSaleNum())) {
            tvSold.setVisibility(View.VISIBLE);
            tvSold.setText("" + dataMap.getSaleNum());
        } else {
            tvSold.setVisibility(View.GONE);
        }
        // The main price has no currency sign, while the struck-through old price carries one;
        // both use two decimals.
        tvPrice.setText("" + Tool.formatPrice(dataMap.getMallPrice(), 2));
        tvPriceOld.setText("¥" + Tool.formatPrice(dataMap.getTagPrice(), 2));
        // Reached on both load paths, including the intent path, which never called showProgress.
        closeProgress();
    }

    /**
     * Returns the text with only its first character, the currency sign for every caller here, set
     * to 11 dip; the rest keeps the view's size. The span covers indexes 0 to 1, so str must have
     * at least one character.
     */
    public SpannableString setPrice(String str) {
        SpannableString span = new SpannableString(str);
        span.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


    /**
     * Changes only the toolbar; showToolbar sets the back-to-top and return icons separately.
     */
    public void setAlpha(float alpha) {
        mToolbar.setAlpha(alpha);
    }

    /**
     * Calls fling with zero velocity, then scrolls smoothly to the top. The toolbar is hidden at
     * once rather than waiting for the scroll callbacks to fade it.
     */
    void setGototop() {
        setAlpha(0);
        myScrollView.fling(0);
        myScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Delegates to setShare, the same method the toolbar's right menu calls.
     */
    void shareClick() {
        setShare();

    }

    /**
     * Asks the main screen to switch to tab index 2 through a local broadcast.
     */
    void goToTaobaoYouXuan() {
        startMainAndSetTabPosition(this, 2);
    }

    /**
     * Maps a tab index from 0 to 4 onto a page name in the curturnPage extra and sends it as a
     * local broadcast with action android.intent.action.SetTab. Any other index sends the
     * broadcast with no extra.
     */
    private void startMainAndSetTabPosition(Activity context, int windowPosition) {
        Intent intent = new Intent("android.intent.action.SetTab");
        switch (windowPosition) {
            case 0:
                intent.putExtra("curturnPage", "homefragment");
                break;
            case 1:
                intent.putExtra("curturnPage", "shopmallfragment");
                break;
            case 2:
                intent.putExtra("curturnPage", "messagefragment");
                break;
            case 3:
                intent.putExtra("curturnPage", "shopcarfragment");
                break;
            case 4:
                intent.putExtra("curturnPage", "minefragment");
                break;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);


    }

    /**
     * A member of type "3" is sent to phone binding as a visitor, and a user with no id is sent to
     * login; both return without opening the product. Otherwise the goods page opens in the web
     * proxy with page type 0 and the product's refId. Nothing happens if dataMap or its refId is
     * missing.
     */
    void goToAliGoodsDetail() {

        String membercode = UserSpreManager.getInstance().getUserId();
        if (UserSpreManager.getInstance().getMemberType().equals("3")) {
            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
            intent.putExtra("resultLogin", true);
            intent.putExtra("visitor", true);
            intent.putExtra("hindeRegist", false);
            TaoBaoKeGoodsDetailActivity.this.startActivity(intent);
            return;
        } else if (TextUtils.isEmpty(membercode)) {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            TaoBaoKeGoodsDetailActivity.this.startActivity(intent);
            return;
        }
        if (dataMap == null)
            return;
        if (TextUtils.isEmpty(dataMap.getRefId()))
            return;
        Intent intent = new Intent(this, AliTaokeWebViewProxyActivity_.class);
        intent.putExtra("taobaoke_page_type", "0");
        intent.putExtra("taobaoke_goods_id", dataMap.getRefId());
        intent.putExtra("taobaoke_open_type", "0");
        startActivity(intent);

    }

    /**
     * Uses the same login checks as goToAliGoodsDetail. Only a product whose isCoupon is exactly
     * "1" goes further. A first coupon with a URL opens with page type 5; otherwise the plain
     * goods page opens with page type 0, as in goToAliGoodsDetail.
     */
    void goToAliGoodsDetailCoupon() {
        String membercode = UserSpreManager.getInstance().getUserId();
        if (UserSpreManager.getInstance().getMemberType().equals("3")) {
            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
            intent.putExtra("resultLogin", true);
            intent.putExtra("visitor", true);
            intent.putExtra("hindeRegist", false);
            TaoBaoKeGoodsDetailActivity.this.startActivity(intent);
            return;
        } else if (TextUtils.isEmpty(membercode)) {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            TaoBaoKeGoodsDetailActivity.this.startActivity(intent);
            return;
        }
        if (dataMap == null)
            return;
        if (TextUtils.isEmpty(dataMap.getRefId()))
            return;
        if ("1".equals(dataMap.getIsCoupon())) {
            if (dataMap != null && dataMap.getCouponList() != null && dataMap.getCouponList().size() > 0 && !TextUtils.isEmpty(dataMap.getCouponList().get(0).getCouponUrl())) {
                Intent intent = new Intent(this, AliTaokeWebViewProxyActivity_.class);
                intent.putExtra("taobaoke_page_type", "5");
                intent.putExtra("taobaoke_url", dataMap.getCouponList().get(0).getCouponUrl());
                intent.putExtra("taobaoke_open_type", "0");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, AliTaokeWebViewProxyActivity_.class);
                intent.putExtra("taobaoke_page_type", "0");
                intent.putExtra("taobaoke_goods_id", dataMap.getRefId());
                intent.putExtra("taobaoke_open_type", "0");
                startActivity(intent);
            }
        }
    }

    /**
     * Returns early while no product is loaded. It takes the first carousel picture path when
     * there is one, and sends a user with no id to login.
     */
    public void setShare() {
        if (dataMap == null)
            return;
        String img_path = "";
        if (dataMap.getPicMapList().size() > 0) {
            img_path = dataMap.getPicMapList().get(0).getPic();

        }
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()))
            this.startActivity(new Intent(getActivity(), LoginNewActivity_.class));


    }

    /**
     * Maps a scroll offset onto visibility. At 0 or less the toolbar and back-to-top are hidden
     * and the dark return icon shows. At 100 or more this is reversed. In between, the toolbar
     * fades in linearly while both icons stay hidden; for example, offset 40 gives toolbar alpha
     * 0.4.
     */
    public void showToolbar(int offset) {
        if (offset <= 0) {
            setAlpha(0);
            gototop.setAlpha(0);
            returnBlack.setAlpha(1);

        } else if (offset >= 100) {
            setAlpha(1);
            gototop.setAlpha(1);
            returnBlack.setAlpha(0);

        } else {
            returnBlack.setAlpha(0);
            gototop.setAlpha(0);
            float alpha = (float) offset / 100f;
            setAlpha(alpha);
        }
    }

    /**
     * The carousel and the watermark frame are both made as tall as the screen is wide, so the
     * pictures show in a square area.
     */
    private void initRollView() {
        int height = Tool.getScreenWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = mRollViewPager.getLayoutParams();
        layoutParams.height = height;
        mRollViewPager.setLayoutParams(layoutParams);


        ViewGroup.LayoutParams mLayoutParams = relaWaterMark.getLayoutParams();
        mLayoutParams.height = height;
        relaWaterMark.setLayoutParams(mLayoutParams);


        mRollViewPager.setPlayDelay(2000);
        mRollViewPager.setAnimationDurtion(500);
        //设置适配器
        picAdapter = new ThirdGoodsPictureAdapter(shopListener, getActivity());
        mRollViewPager.setAdapter(picAdapter);
        mRollViewPager.setHintView(new ColorPointHintViewSmall(getActivity(), Color.RED, 0x50AAAAAA));
        // Starts at the middle of the adapter's page count; initDataView later moves the pager
        // back to item 0 once pictures are set.
        mRollViewPager.getViewPager().setCurrentItem(picAdapter.getPageSize() / 2);
    }

    private void initBar() {
        mToolbar.setTitleName("商品详情");
        mToolbar.setSubTitleEnable(false);
        mToolbar.setLeftMenuIcon(R.drawable.back_icon);
        mToolbar.setRightMenuEnabled(View.INVISIBLE);
        mToolbar.setOnMenuClickListener(new NavBarDetail.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                // Right-menu taps are ignored while the toolbar is fully transparent, that is,
                // until showToolbar has raised its alpha above 0.
                if (TaoBaoKeGoodsDetailActivity.this.mToolbar.getAlpha() == 0)
                    return;
                TaoBaoKeGoodsDetailActivity.this.setShare();
            }
        });

        // The toolbar starts fully transparent, and showToolbar raises its alpha as the page
        // scrolls.
        setAlpha(0);

    }

    /**
     * A ViewStub can be inflated only once, so later calls only make it visible again. The first
     * call hides the scroll content, bottom bar and icons, inflates the stub, sets its message and
     * makes the toolbar opaque, since no scrolling will fade it in.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyViewStub.setVisibility(View.VISIBLE);
            return;
        }
        topLine.setVisibility(View.GONE);
        imgRight.setVisibility(View.INVISIBLE);
        mBottomView.setVisibility(View.GONE);
        returnBlack.setVisibility(View.INVISIBLE);
        emptyView = emptyViewStub.inflate();
        mToolbar.setAlpha(1);
        myScrollView.setVisibility(View.GONE);
        tvNoPreSell = (TextView) emptyView.findViewById(R.id.textView191);
        tvNoPreSell.setText("当前没有数据");
        // White background set on the hidden scroll view after the empty stub replaces it.
        myScrollView.setBackground(getResources().getDrawable(R.color.white));

    }

    /**
     * Passed to the carousel adapter in initRollView; only the carousel click does anything, and
     * every other callback is empty.
     */
    ShopListener shopListener = new ShopListener() {
        //轮播点击
        @Override
        public void recommendClick(String commodityId, String imgUrl) {

            // The photo viewer gets every banner picture URL, along with the pager's current item,
            // wrapped to the picture count, as the start position.
            List<String> imglist = new ArrayList<>();
            for (ThirdPictureModel model : mPicList) {
                String imgurl = model.getPic();
                imglist.add(imgurl);
            }

            Intent intent = new Intent(TaoBaoKeGoodsDetailActivity.this.getActivity(), ShowPhotoAcitivity_.class);
            intent.putExtra("imagepathList", (ArrayList<String>) imglist);
            int current = mRollViewPager.getViewPager().getCurrentItem();
            intent.putExtra("position", imglist.isEmpty() ? 0 : current % imglist.size());
            TaoBaoKeGoodsDetailActivity.this.startActivity(intent);
        }

        @Override
        public void collectionClick() {
        }

        @Override
        public void getCoupon(ShopCouponModel couponModel) {

        }

        @Override
        public void itemClick(String url) {

        }

        @Override
        public void serviceClick() {

        }

        @Override
        public void classificationSelectListener() {

        }

        @Override
        public void defaultgoodsSelectListener(boolean isdefault) {

        }

        @Override
        public void newgoodsSelectListener(boolean isnew) {

        }

        @Override
        public void menuListener(boolean sort) {

        }


    };

    /**
     * Loads the detail images for the given id. A non-empty result replaces the list and is added
     * to the adapter; a null or empty result leaves earlier pictures in place. The progress dialog
     * is closed either way.
     */
    public void getProductDetail(String productId) {
        UserManager.getProductDetail(productId, new ResponseResultListener<ProductDetailPicsResponse>() {
            @Override
            public void success(ProductDetailPicsResponse responseModel) {
                if (responseModel.getProductDetailPics() != null && responseModel.getProductDetailPics().size() > 0) {
                    mProductDetailList.clear();
                    mProductDetailList.addAll(responseModel.getProductDetailPics());
                    productDetailPicLisetAdapter.addAll(mProductDetailList);
                }
                closeProgress();
            }

            @Override
            public void fialed(String error, String errorCode) {
                closeProgress();
            }
        });
    }

}
