/*
 * Shows the member's coupons as one tab per coupon type, each tab backed by a CouponFragment page
 * in a view pager. Once the views are bound, afterView sets up the nav bar and listeners, then
 * getMenuData fetches the per-type counts. The first non-empty result builds the tabs and pages;
 * later results only relabel the tabs and may refresh the visible page. A redeemed code, an SVIP
 * change event and a matching RefreshListener event each go through refreshTitle to fetch the
 * counts again. A stub-inflated empty view covers both "no types" and a failed request.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.CouponOherStatusActivity_;
import com.syravo.xg.activities.CouponRedemptionCentre.CouponRedemptionCentreActivity_;
import com.syravo.xg.activities.CouponSVIPPersentActivity_;
import com.syravo.xg.activities.HuaweiReceiveActivity;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.OppoReceiveActivity;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.CouponGiveSuccessEvent;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.MemberCouponCoutModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.MemberIdRequest;
import com.syravo.xg.network.models.responses.MemberCouponCoutResponse;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.ExchangeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Acts as the host BaseActivity's back listener from onAttach until onDetach.
 */
public class CouponParentFragment extends BaseStatisticalFragment implements BaseActivity.FragmentBackListener {

    /**
     * These view fields are assigned by the subclass before afterView runs and are set to null
     * again when the view is destroyed.
     */
    NavBar2 mNavbar;
    SlidingTabLayout mSlidingTabLayout;
    NoScrollViewPager viewPager;
    ViewStub stubEmpty;
    View emptyView;
    TextView tvCouponUnused;
    View vBar;
    TextView tvCouponPresent;
    TextView tvGotoCouponcenter;
    View rlCouponBottom;

    /**
     * Stays true until a response with at least one type has built the pages, so the first
     * non-empty response builds the tabs and later ones only relabel them.
     */
    private boolean isInitTab = true;
    private ComFragmentAdapter comFragmentAdapter;
    /**
     * When true, the next successful count fetch skips refreshing the visible page; it is reset to
     * false after that response.
     */
    private boolean refreshData = false;
    /**
     * Holds one CouponFragment per entry of listMenu, in the same order, and is filled only once.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Latest per-type counts from the server; both the tab labels and the total-count event are
     * read from it.
     */
    private List<MemberCouponCoutModel> listMenu = new ArrayList<>();

    private ExchangeDialog exchangeDialog;


    /**
     * The views must be bound before initView and initEvent touch them; the progress indicator is
     * hidden in both request callbacks.
     */
    void afterView() {
        initView();
        initEvent();
        getMenuData();
        showProgress();
    }

    /*头部的个个优惠券分类*/
    private void getMenuData() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MemberIdRequest memberIdRequest = new MemberIdRequest(memberId);
        addSubscription(new InterfaceManager().getMemberCouponCounts(memberIdRequest, new ResultResponseListener<MemberCouponCoutResponse>() {
            @Override
            public void success(MemberCouponCoutResponse result, String ts, String returnCode, String msg) {
                rlCouponBottom.setVisibility(View.VISIBLE);

                listMenu.clear();
                listMenu.addAll(result.getDataList());
                // An empty list shows the "no coupons" message without a retry link; any entries
                // hide the empty view.
                if (listMenu.size() == 0) {
                    showEmptyView(false);
                } else {
                    hideEmptyView();
                }
                if (isInitTab) {
                    initViewPager();
                } else {
                    resertCounCount();
                    // With refreshData false, which is what every caller in this class passes, the
                    // currently shown page is cast to CouponFragment and told to reload.
                    if (!refreshData)
                        ((CouponFragment) fragmentList.get(viewPager.getCurrentItem())).refhreshData();

                    refreshData = false;
                }
                // If the first response had no types, fragmentList is still empty, so isInitTab
                // stays true and the next non-empty response builds the tabs.
                isInitTab = fragmentList.isEmpty();
                hideProgress();
            }

            @Override
            public void fialed(String errorMessage, String returnCode, boolean gyResponse) {
                hideProgress();
                // A failure after tabs were loaded leaves them in place; only when nothing was
                // ever loaded does the network-error message with its retry link appear.
                if (listMenu.size() == 0) {
                    showEmptyView(true);
                } else {
                    hideEmptyView();
                }
            }
        }));

    }

    /*重置*/
    private void resertCounCount() {
        // Relies on every tab position being a valid index into listMenu, because getCount looks
        // up the name by tab position.
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TextView tab = mSlidingTabLayout.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
            tab.setText(getCount(i));
        }
    }


    /*viewPager的适配器添加*/
    private void initViewPager() {
        // For example, three types give three pages; only page 0 gets loaddingData=true, so only
        // the first page loads on creation.
        for (int i = 0; i < listMenu.size(); i++) {
            CouponFragment fragment = CouponFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("couponType", listMenu.get(i).getType());
            if (i == 0)
                bundle.putBoolean("loaddingData", true);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // on swipe.
        viewPager.setOffscreenPageLimit(4);
        comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(comFragmentAdapter);
        mSlidingTabLayout.setupWithViewPager(viewPager);

        mSlidingTabLayout.setLastTabVisible(false);
        mSlidingTabLayout.setTabVisibleCount(fragmentList.size());
        mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 80), Utils.dip2px(getActivity(), 2));

        // Each tab's default view is replaced with the item_select_coupon layout, and the tab's
        // parent view is tagged with its position.
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null) {
                final View customView = getTabView(i);
                tab.setCustomView(customView);
                if (tab.getCustomView() != null) {
                    ((View) tab.getCustomView().getParent()).setTag(i);
                }

            }
        }

        mSlidingTabLayout.setRealTablayoutWidth();
    }

    private void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setMiddleTitle("我的优惠券");
        mNavbar.setRightTxt("兑换");
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setRightTxtColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        String isSvip = UserSpreManager.getInstance().getUserInfoResponseCache().getIsSvip();
        // Only the value "1" reveals the SVIP present entry and its divider bar; otherwise they
        // keep the visibility set by the layout.
        if (isSvip.equals("1")) {
            vBar.setVisibility(View.VISIBLE);
            tvCouponPresent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A true argument suppresses the visible page's reload on the next successful response.
     */
    public void refreshTitle(boolean refreshCurrentFragment) {
        refreshData = refreshCurrentFragment;
        getMenuData();
    }


    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // When embedded in MineFragment, it asks MineFragment to reinitialise and then
                // closes only this fragment; otherwise it closes the host activity, or falls back
                // to finishing the fragment when no activity is attached.
                BaseFragment fragment = (BaseFragment) getParentFragment();
                if (fragment instanceof MineFragment) { //被底部我的页面包含
                    ((MineFragment) fragment).initMine();
                    finishFragment();
                } else if (getActivity() instanceof JupshReceiveActivity || getActivity() instanceof HuaweiReceiveActivity || getActivity() instanceof OppoReceiveActivity) {//长链后包含
                    getActivity().finish();

                } else {
                    if (getActivity() != null)
                        getActivity().finish();
                    else finishFragment();

                }
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                // A member type of "3" or a missing member id sends the user to login instead of
                // opening the exchange dialog.
                if (UserSpreManager.getInstance().getMemberType().equals("3") || TextUtils.isEmpty(memberId)) {
                    startActivity(new Intent(getActivity(), LoginNewActivity_.class));
                } else {
                    exchangeCoupon();
                }

            }
        });
        mSlidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Forwards the page position and scroll offset so the tab indicator follows the
                // swipe.
                mSlidingTabLayout.redrawIndicator(i, v);
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
        tvGotoCouponcenter.setOnClickListener((v) -> startActivity(new Intent(getActivity(), CouponRedemptionCentreActivity_.class)));
        tvCouponUnused.setOnClickListener((v) -> startActivity(new Intent(getActivity(), CouponOherStatusActivity_.class)));
        tvCouponPresent.setOnClickListener((v) -> startActivity(new Intent(getActivity(), CouponSVIPPersentActivity_.class)));

    }

    /*兑换优惠券弹窗*/
    private void exchangeCoupon() {
        // The dialog is built once and reused, so its listener keeps calling into this fragment
        // for every later exchange.
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeDialog(getActivity(), new AdapterClickListener() {
                @Override
                public void setOnViewClickListener(Object content) {
                    // The dialog's content is used as the pass code for the redeem request, and
                    // the dialog closes right after the request is started.
                    getcouponByid((String) content);
                    exchangeDialog.dismiss();
                }

                @Override
                public void setOnItemClickListener(int position, Object bean) {

                }
            });
            exchangeDialog.show();
        } else {
            exchangeDialog.show();
        }

    }

    /*获取优惠券*/
    private void getcouponByid(String passCode) {
        showProgress();
        // The subscriber is registered with addSubscription after the request is issued, so it is
        // tied to this fragment's subscriptions.
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_getcouponbyid);
        UserManager.addReceiveCoupon("1", passCode, "", "", subscriber);
        addSubscription(subscriber);
    }

    /*获取优惠券回调*/
    ResponseResultListener callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {
        @Override
        public void success(ReceiveCouponResponse response) {
            hideProgress();
            refreshTitle(false);
            // The success toast needs both isMark and isCanReceive; otherwise the server's content
            // text is shown. In both cases the counts were already re-fetched.
            if (response.isMark() && response.isCanReceive())
                ToastUtil.showToast("领取成功");
            else
                ToastUtil.showToast(response.getContent());
        }

        @Override
        public void fialed(String errorMessage, String code) {
            hideProgress();
        }
    };

    /*获取头部动态view*/
    public View getTabView(int position) {
        // Inflated with no parent so the view can be set as a tab's custom view.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);
        TextView tab = (TextView) v.findViewById(R.id.homeTitle);
        tab.setText(getCount(position));
        return v;
    }

    /**
     * Besides returning the type name, it posts the total coupon count when asked for the last
     * index. For example, counts 2, 3 and 5 post "10". Because getTabView and resertCounCount both
     * call it for every tab, the total is posted on each build or relabel.
     */
    private String getCount(int i) {
        String name = listMenu.get(i).getName();

        // On the last tab, broadcast the total coupon count
        if (i == listMenu.size() - 1) {
            int couponCoutAll = 0;
            for (MemberCouponCoutModel model : listMenu) {
                couponCoutAll = couponCoutAll + model.getCouponCount();
            }
            EventBusNormal eventBusNormal = new EventBusNormal(EventBusNormal.EVENT_UPDATE_CAN_USER_COUPON_NUMBER, couponCoutAll + "", "");
            EventBus.getDefault().post(eventBusNormal);
        }

        return name;
    }

    @Override
    public void onBackForward() {
        // The tag is empty, so this class's own refreshData subscriber ignores the event; it only
        // reaches subscribers that do not check for the "CouponParentFragment" tag.
        RefreshListener listener = new RefreshListener("", true);
        EventBus.getDefault().post(listener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) getActivity()).setBackListener((BaseActivity.FragmentBackListener) this);
        // Registration happens in onAttach, but unregistration happens in onDestroy, so events are
        // delivered while the view is not yet built or is already destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((BaseActivity) getActivity()).setBackListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getColumnType() {
        return "";
    }


    @Override
    protected String getColumnId() {
        return null;
    }


    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getPageType() {
        // Of the statistics hooks, only the page type has a value; the others are empty or null.
        return StatisticalConstants.PAGE_TYPE_MINE_DISCOUNT_COUPOND;
    }

    @Override
    protected String getValueId() {
        return "";
    }


    /**
     * Without a thread mode, EventBus calls this method on the thread that posted the event. It
     * reacts only when isfresh is set and the tag is exactly "CouponParentFragment".
     */
    @Subscribe
    public void refreshData(RefreshListener refreshListener) {
        if (refreshListener != null && refreshListener.Tag != null) {
            if (refreshListener.isfresh && refreshListener.Tag.equals("CouponParentFragment")) {
                refreshTitle(false);
            }
        }
    }


    /**
     * Runs on the main thread; any give-success event reloads the counts and the visible page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void svipChange(CouponGiveSuccessEvent couponGiveSuccessEvent) {
        refreshTitle(false);
    }

    private void showEmptyView(boolean netwrokError) {
        // This loading text is passed to the progress indicator when the retry link is tapped.
        String TAG = "\u6b63\u5728\u52a0\u8f7d...";
        // The stub inflates only once. Later calls show it again and update the message and
        // retry-link visibility.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = stubEmpty.inflate();
            ImageView iv = (ImageView) emptyView.findViewById(R.id.imageView50);
            TextView retryLink = (TextView) emptyView.findViewById(R.id.txtGoshopping);
            iv.setImageResource(R.drawable.bg_shopempty);
            retryLink.setText("\u70b9\u51fb\u5237\u65b0");
            retryLink.setOnClickListener(v -> {
                showProgress(TAG);
                getMenuData();
            });
        }
        // The message text is set on every call, so a reused empty view never keeps the text from
        // an earlier case.
        TextView tv = (TextView) emptyView.findViewById(R.id.textView191);
        if (netwrokError)
            tv.setText("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u4e0d\u592a\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        else
            tv.setText("\u60a8\u8fd8\u6ca1\u6709\u6b64\u7c7b\u4f18\u60e0\u5238\uff0c\u8bf7\u5230\u9886\u5238\u4e2d\u5fc3\u770b\u770b");
        // The retry link is shown only for a network error; for an empty list it is hidden.
        emptyView.findViewById(R.id.txtGoshopping).setVisibility(netwrokError ? View.VISIBLE : View.GONE);
    }

    /**
     * Before the stub has ever been inflated there is no view to hide, so nothing happens.
     */
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

}
