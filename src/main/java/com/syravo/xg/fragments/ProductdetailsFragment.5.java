package com.syravo.xg.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.tencent.smtt.sdk.WebView;
import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.CommentListActivity_;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.ProductDetailActivity;
import com.syravo.xg.activities.ShoppingcarActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.TrailerItemNewActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.H5IntenfaceManager;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.RegionInfo;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.GetPlaceResponseModel;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.video.MyJzvdStd;
import com.syravo.xg.views.FloatingImageView;
import com.syravo.xg.views.widget.BottomShoppingView;
import com.syravo.xg.views.widget.NavBarProductDetail;
import com.syravo.xg.views.widget.dialog.HtmlDialog;
import com.syravo.xg.views.widget.dialog.NotitleAlertDialog;
import com.syravo.xg.views.widget.dialog.PreferentialDialog;
import com.syravo.xg.views.widget.dialog.ProvinceSelectDialog;
import com.syravo.xg.views.widget.dialog.ServerTypeSelectDialog;
import com.syravo.xg.views.widget.nestedoverscroll.NestedOverScrollView;
import com.syravo.xg.views.widget.nestedoverscroll.OverScrollView;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscriber;

/**
 * Product detail page. It can be hosted by ProductDetailActivity or by another container, and back
 * navigation finishes the activity or only this fragment accordingly.
 */
public class ProductdetailsFragment extends BaseStatisticalFragment {

    NestedOverScrollView myScrollView;
    RecyclerView rvBrnadRecomend; // 品牌推荐
    RecyclerView rvIntegra;
    FloatingImageView imgProductCoupon;
    GifImageView imgWaterMark;
    FrameLayout relaWaterMark;
    BottomShoppingView mBottomShoppingView;
    NavBarProductDetail mToolbar;
    private RedBagsRainEvent redBagsRainEvent;

    PreferentialDialog preferentialDialog;
    ProvinceSelectDialog provinceSelectDialogl;
    ImageView imgRight;
    ImageView imgRightCollect;
    RelativeLayout gototop;
    RecyclerView mRecycleView;

    Banner banner;
    RelativeLayout rl_money;

    private boolean isCollect;

    ProductPicDetailFragment detailFragment;

    private BannerUtil bannerUtil;

    private int mToolbarHeight = 0;
    private String productId;
    private String activityAreaId;
    private ProductinfolistResponse dataMap;
    private List<RegionInfo> listRegion = new ArrayList<>();

    private WebView emptyWebview;
    private int edgeStart = 0;
    private boolean isCanLoadData = false;
    private int arriveBotoomCount = 0;

    /**
     * Opens the venue behind the coupon. Type "0" opens the H5 venue or the native venue list
     * depending on the source, and type "101" opens the shop.
     */
    public void goToCoupon() { //顶部的领券跳转
        if (dataMap == null)
            return;
        // Activity types other than "0" and "101" make the coupon entry do nothing.
        if (dataMap.getActivityType().equals("0") || dataMap.getActivityType().equals("101")) {
            if (dataMap.getActivityType().equals("0")) { // 活动分会场
                if (dataMap.getSource().equals("1")) { // H5
                    showProgress();
                    UserManager.getPlace(activityAreaId, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                        @Override
                        public void success(GetPlaceResponseModel o, String newToken, String time, String currentUrl) {
                            hideProgress();
                            String url;
                            // A missing area URL ends the flow silently after the progress has
                            // been hidden.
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
                // Concatenating with "" always passes the merchant id as a String extra.
                intent.putExtra("mchtId", "" + dataMap.getDataMap().getMchtId());
                startActivity(intent);
            }
        }
    }

    void getCoupon(String id) {
        // Logged-out users are sent to login, and an open coupon dialog is closed first so it is
        // not left behind the login screen.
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
     * Shown when a coupon needs SVIP. Confirming opens the SVIP page and closes the dialog.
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

    /**
     * Shows the product parameters in an HTML dialog. It does nothing until product data and a
     * host activity exist.
     */
    public void canshuMessage() { //弹出参数数据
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
        if (dataMap.getIsOpenShop()) {
            Intent intent = new Intent(getActivity(), MechatActivity_.class);
            intent.putExtra("mchtId", "" + dataMap.getDataMap().getMchtId());
            startActivity(intent);
        }
    }

    void finishBlack() {
        // finish() only requests closing, so the activity is still attached when setClickBack is
        // called on it.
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
        // The shop is opened only for an open shop of type "101" whose activity has already
        // started.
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
        // This reads the first picture, so the picture list must not be empty.
        intent.putExtra("picurl", ((PictureModel) dataMap.getPicMapList().get(0)).getPic());
        intent.putExtra("productId", productId);
        startActivity(intent);
    }

    void changeAddress() { // 地址选择
        // With no regions cached, this tap only starts the fetch and no dialog appears yet.
        if (listRegion.size() == 0) {
            getareabyparentIdWithoutUserid();
        } else {
            // A showing dialog is dismissed and shown again so the new list is rendered.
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
        mRecycleView.setNestedScrollingEnabled(false); // 解决RecycleView和ScrollView嵌套时的滚动冲突
        rvBrnadRecomend.setNestedScrollingEnabled(false);
        rvIntegra.setNestedScrollingEnabled(false);
        gototop.setVisibility(View.GONE);
        // Using the screen width as the height makes the watermark and banner square, so a
        // 1080-wide screen gives 1080-high views.
        int height = Tool.getScreenWidth(getActivity());
        ViewGroup.LayoutParams params = relaWaterMark.getLayoutParams();
        params.height = height;
        relaWaterMark.setLayoutParams(params);
        bannerUtil.setBannerHeight(height);
        // The red-bag rain view is built here only if the event was set before initView runs.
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
                // Share is ignored while the toolbar is fully transparent, which is its state
                // after initView's setAlpha(0).
                if (mToolbar.getAlpha() == 0) {
                    return;
                }
                setShare();
            }

            @Override
            public void onRightTwoMenuClick(View v) {
                super.onRightTwoMenuClick(v);
                // Member type "4" goes to login just like an empty user id. Type "3" then goes to
                // phone binding, and only other users reach the collect toggle.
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

                    // isCollect picks removal or adding, and both requests report to the same
                    // callback_collect.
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
                // ScrollX minus the banner height plus the rl_money height turns positive once the
                // banner has scrolled up past the point where only the rl_money strip would still
                // show. For example, with a 1080 banner and a 120 strip, the right icons hide once
                // ScrollX exceeds 960.
                if (ScrollX - banner.getHeight() + rl_money.getHeight() > 0) {
                    imgRight.setVisibility(View.INVISIBLE);
                    imgRightCollect.setVisibility(View.INVISIBLE);
                    View curturnView = banner.getCurturnView();
                    if (curturnView instanceof MyJzvdStd) {
                        MyJzvdStd jzvdStd = (MyJzvdStd) curturnView;
                        // Playback is released only when the video currently playing belongs to
                        // the banner page in view, and not while it is fullscreen, so a fullscreen
                        // video keeps playing when the page behind it scrolls.
                        if (Jzvd.CURRENT_JZVD != null && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.releaseAllVideos();
                            }
                        }
                    }
                } else if (ScrollX >= mToolbarHeight) {
                    // An auditStatus of "1" keeps share and collect hidden even above the banner.
                    if (dataMap != null && dataMap.getAuditStatus().equals("1")) {
                        imgRight.setVisibility(View.INVISIBLE);
                        imgRightCollect.setVisibility(View.INVISIBLE);
                    } else {
                        imgRight.setVisibility(View.VISIBLE);
                        imgRightCollect.setVisibility(View.VISIBLE);
                    }
                }
                // The same offset drives the toolbar fade, so the icons hiding and the toolbar
                // showing switch over at the same scroll position.
                showToolbar(ScrollX - banner.getHeight() + rl_money.getHeight());
                // This fires on every scroll callback while at the bottom, so the page-bottom
                // script can be loaded many times in a row.
                if (myScrollView.isScrollBottom() && emptyWebview != null) {
                    String str = H5IntenfaceManager.getPageBottom(ScrollX);
                    emptyWebview.loadUrl(str);
                }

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
                edgeStart = overscrollEdge;
            }

            @Override
            public void onOverScrollEnd(OverScrollView view, int overscrollEdge) {
                // The count grows on every finished overscroll at any edge, so any earlier bounce
                // satisfies the check below.
                arriveBotoomCount++;
            }

            @Override
            public void onOverScrollDistanceChange(OverScrollView view, float overScrollDistance) {
                // Only an overscroll that started at edge 2 counts here.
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
                // isCanclick gates all three purchase buttons, so a disabled bottom bar ignores
                // taps.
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
                // Here member type "3" is checked before the empty user id, so that check wins
                // even without a user id.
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

        mBottomShoppingView.setOnServerClickListener(view -> {
            new ServerTypeSelectDialog(getActivity());
            // When hosted in JupshReceiveActivity, that activity is finished before setServer
            // runs.
            if (getActivity() instanceof JupshReceiveActivity) {
                getActivity().finish();
            }

            setServer();
        });

        // Deposit takes the same add-to-cart path as buy now.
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
                // Only jumpType "0" with a non-empty link id opens a page. A failed lookup is
                // ignored and shows no progress.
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
                                // The user id is appended with no separator, so the area URL must
                                // already end where the id belongs. An empty id leaves the URL
                                // unchanged.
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

}
