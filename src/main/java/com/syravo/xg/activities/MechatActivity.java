/*
 * Shows one merchant's shop: a collapsing header with the shop's name, scores and badges, a top
 * tab row paging over the shop's fragments, and a bottom tab bar that switches pages, opens search
 * or opens chat. initData asks the presenter for shop information, and view callbacks such as
 * setMechatView, setBannerBack, initViewPager and setCollectView push the results into the screen.
 * fragmentList, listMenu and comFragmentAdapter are built together in initViewPager, and the
 * refresh, reselect, search and notify handlers reach the fragments through them. The header's
 * collapse fraction is kept in fractionHome, which the app bar, pager and bottom tab listeners
 * share. Search filters and the collect state come back through onActivityResult, and onDestroy
 * may post the final collect state.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.contract.MechatContract;
import com.syravo.xg.fragments.MechatActiveFragment;
import com.syravo.xg.fragments.MechatActiveFragment_;
import com.syravo.xg.fragments.MechatAdvanceFragment;
import com.syravo.xg.fragments.MechatAdvanceFragment_;
import com.syravo.xg.fragments.MechatHomeFragment;
import com.syravo.xg.fragments.MechatHomeFragment_;
import com.syravo.xg.fragments.MechatProductFragment;
import com.syravo.xg.fragments.MechatProductFragment_;
import com.syravo.xg.fragments.MechatStoryFragment;
import com.syravo.xg.fragments.MechatStoryFragment_;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.MechtShopCouponListModel;
import com.syravo.xg.network.models.responses.MchtShopInfoResponse;
import com.syravo.xg.network.models.responses.ShopDecorateInfoResponse;
import com.syravo.xg.presenterimpl.MatchPresenterImpl;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_mechat)
public class MechatActivity extends BaseActivity implements MechatContract.View,ScreenTracker {
    /**
     * Page indices in the order initViewPager adds fragments; STORY exists only when the story tab
     * is enabled, so index 4 is valid only in that case.
     */
    public static final int VIEWPAGERSETCURRENTITEM_HOME= 0;
    public static final int VIEWPAGERSETCURRENTITEM_PRODUCT = 1;
    public static final int VIEWPAGERSETCURRENTITEM_ACTIVE = 2;
    public static final int VIEWPAGERSETCURRENTITEM_ADVANCE = 3;
    public static final int VIEWPAGERSETCURRENTITEM_STORY = 4;
    /**
     * Top tab titles, indexed like fragmentList; getTabView reads them by position, and each
     * initViewPager call appends four or five titles without clearing.
     */
    List<String> listMenu = new ArrayList<>();
    @ViewById(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @ViewById(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @ViewById(R.id.tv_mechat_name)
    TextView tv_mechat_name;
    @ViewById(R.id.tv_savemechat)
    TextView tv_savemechat;
    @ViewById(R.id.img_more)
    ImageView img_more;
    @ViewById(R.id.ll_search)
    LinearLayout llSearch;
    @ViewById(R.id.sliding_tabs)
    TabLayout mSlidingTabLayout;
    @ViewById(R.id.toolbar)
    Toolbar mToolbar;
    @ViewById(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @ViewById(R.id.navbar)
    ImageView mNavbar;
    @ViewById(R.id.tv_manageSelf)
    TextView tvManageSelf;
    @ViewById(R.id.iv_mark_mobye)
    ImageView ivMarkMechat;
    @ViewById(R.id.tv_prointroduct)
    TextView tvProductIntroduct;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.bar_back)
    ImageView bar_back;
    /**
     * Bottom bar with four tabs: positions 0 and 1 switch pager pages, 2 opens search and 3 opens
     * the chat list, as the tab listener in initEvent decides.
     */
    @ViewById(R.id.bottom_tablayout)
    TabLayout bottom_tablayout;
    @ViewById(R.id.searchIcon)
    ImageView searchIcon;

    //空页面
    @ViewById(R.id.ll_empty)
    FrameLayout fl_empty;
    @ViewById(R.id.tv_empty_des)
    TextView tv_empty_des;

    /**
     * Set by collectuonShop and consumed and reset by setCollectView, so only the first collect
     * result after that request also asks the home fragment for its coupon.
     */
    private boolean fromHomePage;//判断是否是首页的收藏按钮

    /**
     * Null until initViewPager runs; the refresh, reselect and product search paths return early
     * on null, while setCollectView and notifyChildMechatStatu use it directly and so require the
     * pager to be built first.
     */
    private ComFragmentAdapter comFragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String mchtId;

    /**
     * Filled from the search page result under request code 12018 and sent back on the next
     * search, so the search screen reopens with the last filters; null before any result.
     */
    private String brandId,classId,productTypeId,searchName,searchNameDes;//搜索页回传的筛选条件
    PopupWindow popupWindow;
    /**
     * Created in afterView and detached in onDestroy.
     */
    MatchPresenterImpl mechatPreIml;

    /**
     * Assigned only through setPresenter; every presenter call in this class goes through this
     * field.
     */
    MechatContract.MatchPresenter presenter;

    @Override
    public String getMemberId() {
        // Reads the member id from the cached login response each time rather than storing it.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getValueId() {
        // Reads the same "mchtId" extra as getMchtId, so both always return the same value.
        return getIntent().getStringExtra("mchtId");
    }

    @Override
    public String getMchtId() {
        return getIntent().getStringExtra("mchtId");
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }
    /**
     * Top page to open first, read from the intent with a default of 0 (home) and applied at the
     * end of initViewPager, after the adapter exists.
     */
    private int viewpagerSetCurrentItem;
    /**
     * Replaced by the intent extra in afterView, which may be null; onDestroy checks it with
     * isEmpty before comparing.
     */
    private String from = "";

    @AfterViews
    void afterView() {
        // Above KitKat the window lays out behind the status bar, with a transparent bar from
        // Lollipop on, so the header background shows under the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //  沉浸主题的下属性
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置透明底
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false,
                    false);
        }
        StatusBarUtil.setStatusTextColor(false, this, true);
        // Both header layouts get 110dp plus the status bar height, so the 110dp content area sits
        // below the bar drawn over it; if 110dp is 330px and the bar is 72px, both heights become
        // 402px.
        int statusBarHeight = Utils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();
        layoutParams.width = Tool.getScreenWidth(this);
        layoutParams.height = Utils.dip2px(this, 110) + statusBarHeight;
        mAppBarLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = mCollapsingToolbarLayout.getLayoutParams();
        layoutParams1.width = Tool.getScreenWidth(this);
        layoutParams1.height = statusBarHeight + Utils.dip2px(this, 110);
        mCollapsingToolbarLayout.setLayoutParams(layoutParams1);
        // Cached here for search, chat and tracking calls; the getters above read the intent again
        // instead.
        mchtId = getIntent().getStringExtra("mchtId");
        String mchtCode = getIntent().getStringExtra("mchtCode");
        viewpagerSetCurrentItem = getIntent().getIntExtra("viewpagerSetCurrentItem",0);
        // The presenter field is used on the next line, so it must already be set through
        // setPresenter by the time this constructor returns.
        mechatPreIml = new MatchPresenterImpl(this);
        presenter.initDatapara(mchtId, mchtCode);
        // Read only in onDestroy, to decide whether to post the collect state.
        from = getIntent().getStringExtra("from");

        // Scrim drawn behind the status bar when the header collapses; it is the same drawable the
        // toolbar takes when fully collapsed.
        mCollapsingToolbarLayout.setStatusBarScrim(getResources().getDrawable(R.drawable.ico_mechat_top_bg));
        // initEvent registers the bottom tab listener before initBottomMenu adds the tabs, so
        // adding the first tab as selected goes through that listener's position 0 branch.
        initData();
        initEvent();
        initBottomMenu();


    }

    /**
     * Builds the bottom bar from icon and title pairs; the order matters because the tab listener
     * acts on positions 0 to 3.
     */
    private void initBottomMenu() {
        List<TabInfo> listCars = new ArrayList<>();
        listCars.add(new TabInfo(R.drawable.tab_mechat_home, R.string.tab_home));
        listCars.add(new TabInfo(R.drawable.tab_mechat_product, R.string.tab_mechat_product));
        listCars.add(new TabInfo(R.drawable.tab_mechat_fenlei, R.string.tab_mechat_fenlei));
        listCars.add(new TabInfo(R.drawable.tab_mechat_server, R.string.tab_mechat_server));

        for (int i = 0; i < listCars.size(); i++) {
            TabInfo tabInfo = listCars.get(i);
            // Only the first tab is added selected, so home starts highlighted.
            bottom_tablayout.addTab(bottom_tablayout.newTab().setCustomView(createTabView(tabInfo.iconResId, tabInfo.titleResId)), i == 0);
        }
    }

    @Override
    public void setCollectView(boolean isFollow) {
        collectStatus = isFollow?"1":"0";
        String strCollect = "收藏";
        if(isFollow){
            strCollect = "已收藏";
        }
        tv_savemechat.setText(strCollect);
        if (fromHomePage) {
            fromHomePage = false;
            //此处强转只针对商城页面收藏领取优惠券
            BaseFragment listFragment = (BaseFragment) comFragmentAdapter.getItem(0);
            if (listFragment instanceof MechatHomeFragment) {
                ((MechatHomeFragment) listFragment).getCoupon();
            }
        }
    }

    @Override
    public void setMechatView(MchtShopInfoResponse mchtShopInfoResponse) {

        tv_mechat_name.setText(mchtShopInfoResponse.getShopName());
        String strCollect = "收藏";
        if(mchtShopInfoResponse.isCollectuonShop()){
            strCollect = "已收藏";
        }
        collectStatus = mchtShopInfoResponse.isCollectuonShop()?"1":"0";
        tv_savemechat.setText(strCollect);

        // The self-managed badge shows only for the exact value "1"; any other value, including
        // null, hides it.
        if ("1".equals(mchtShopInfoResponse.getManageSelf())) {
            tvManageSelf.setVisibility(View.VISIBLE);
        } else {
            tvManageSelf.setVisibility(View.GONE);
        }
        int mark = mchtShopInfoResponse.getMark();
        // Only a mark of 1 shows the badge; every other value hides it.
        ivMarkMechat.setVisibility(mark==1?View.VISIBLE:View.GONE);

        // Each empty or missing score shows 5.00 followed by spaces that separate it from the next
        // label. A supplied score is followed by the same spaces when another label comes next.
        StringBuffer stringBuffer = new StringBuffer();
        // Example: scores "4.8", empty and "4.9" give "商品描述：4.8   卖家服务：5.00   物流服务：4.9".
        stringBuffer.append("商品描述：");
        if (!TextUtils.isEmpty(mchtShopInfoResponse.getProductAvgScore())) {
            stringBuffer.append(mchtShopInfoResponse.getProductAvgScore()).append("   ");
        }else{
            stringBuffer.append("5.00   ");
        }
        stringBuffer.append("卖家服务：");
        if (!TextUtils.isEmpty(mchtShopInfoResponse.getMchtAvgScore())) {
            stringBuffer.append(mchtShopInfoResponse.getMchtAvgScore()).append("   ");
        }else{
            stringBuffer.append("5.00   ");
        }
        stringBuffer.append("物流服务：");
        if (!TextUtils.isEmpty(mchtShopInfoResponse.getWuliuAvgScore())) {
            stringBuffer.append(mchtShopInfoResponse.getWuliuAvgScore());
        }else{
            stringBuffer.append("5.00   ");
        }
        tvProductIntroduct.setText(stringBuffer);
    }

    @Override
    public void setBannerBack(String bannerBackUrl) {
        // An empty or null URL sets the default header drawable directly; otherwise the loader
        // gets the URL with the same default drawable.
        if (!TextUtils.isEmpty(bannerBackUrl)) {
            ImageLoader.loadRealBackresouse(bannerBackUrl, mAppBarLayout, R.drawable.ico_mechat_default_top_bg);
        } else {
            mAppBarLayout.setBackgroundResource(R.drawable.ico_mechat_default_top_bg);
        }
    }

    @Override
    public void initViewPager(String isShowStoryTab) {
        listMenu.add("首页");
        listMenu.add("商品");
        listMenu.add("特卖");
        listMenu.add("上新");

        MechatHomeFragment mechatHomeFragment = MechatHomeFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("mchtId", presenter.getMchtId());
        mechatHomeFragment.setArguments(bundle);

        MechatProductFragment mechatProductFragment = MechatProductFragment_.builder().build();
        Bundle bundle2 = new Bundle();
        bundle2.putString("mchtId", presenter.getMchtId());
        mechatProductFragment.setArguments(bundle2);

        MechatActiveFragment mechatActiveFragment = MechatActiveFragment_.builder().build();
        Bundle bundle3 = new Bundle();
        bundle3.putString("mchtId", presenter.getMchtId());
        mechatActiveFragment.setArguments(bundle3);

        MechatAdvanceFragment mechatAdvanceFragment = MechatAdvanceFragment_.builder().build();
        Bundle bundle4 = new Bundle();
        bundle4.putString("mchtId", presenter.getMchtId());
        mechatAdvanceFragment.setArguments(bundle4);

        fragmentList.add(mechatHomeFragment);
        fragmentList.add(mechatProductFragment);
        fragmentList.add(mechatActiveFragment);
        fragmentList.add(mechatAdvanceFragment);

        // Only the exact string "1" adds the fifth story page; null, empty or any other value
        // leaves four pages.
        if(!TextUtils.isEmpty(isShowStoryTab) && "1".equals(isShowStoryTab))
        {
            listMenu.add("故事");
            MechatStoryFragment mechatStoryFragment = MechatStoryFragment_.builder().build();
            Bundle bundle5 = new Bundle();
            bundle5.putString("mchtId", presenter.getMchtId());
            mechatStoryFragment.setArguments(bundle5);
            fragmentList.add(mechatStoryFragment);
        }
        // The limit equals the page count, so every fragment stays alive, and the refresh and
        // status forwarding loops reach loaded pages.
        mViewpager.setOffscreenPageLimit(fragmentList.size());
        comFragmentAdapter = new ComFragmentAdapter(getSupportFragmentManager(), fragmentList);

        mViewpager.setAdapter(comFragmentAdapter);
        // After the tabs are linked to the pager, each tab's content is replaced by a custom view
        // whose title comes from listMenu at the same index.
        mSlidingTabLayout.setupWithViewPager(mViewpager);
        // 用来平分TabLayout 的宽度
        mSlidingTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Applied only after the adapter is set, so an index from the intent can reach pages past
        // the home page.
        mViewpager.setCurrentItem(viewpagerSetCurrentItem);

    }

    private void initData() {
        // Starts the shop info request; the results arrive through the view callbacks of the
        // contract.
        presenter.getMchtShopInfo(getActivity());
    }

    /**
     * Opens the search result list with only a keyword; the other filters are sent as empty
     * strings, and the stored filter fields are left as they are.
     */
    public void searchProductbySearchName(String searchName) {
        Intent intent = new Intent(getActivity(), MechatSearchMallListActivity_.class);
        intent.putExtra("repStatus", presenter.getRepStatus());
        intent.putExtra("mchtId", mchtId);

        intent.putExtra("brandId", "");
        intent.putExtra("classId", "");
        intent.putExtra("productTypeId", "");
        intent.putExtra("searchName", searchName);
        intent.putExtra("searchNameDes", "");
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void setMechatHomeLoadData(boolean allFinish, ShopDecorateInfoResponse shopDecorateInfoResponse) {
        if (allFinish) {
            MechatHomeFragment mechatHomeFragment = (MechatHomeFragment) fragmentList.get(0);
            mechatHomeFragment.setAdapterNotify(shopDecorateInfoResponse);
        }
    }


    @Override
    public void notifyChildMechatStatu(String mechatId, String status) {

        for (int i = 0; i < comFragmentAdapter.getCount(); i++) {
            Fragment fragment = comFragmentAdapter.getItem(i);
            if (fragment instanceof MechatProductFragment) {
                ((MechatProductFragment) fragment).notifyChildMechatStatu(mechatId,status);
            } else if (fragment instanceof MechatAdvanceFragment) {
                ((MechatAdvanceFragment) fragment).notifyChildMechatStatu(mechatId,status);
            } else if (fragment instanceof MechatActiveFragment) {
                ((MechatActiveFragment) fragment).notifyChildMechatStatu(mechatId,status);
            } else if (fragment instanceof MechatHomeFragment) {
                ((MechatHomeFragment) fragment).notifyChildMechatStatu(mechatId,status);
            }else if(fragment instanceof MechatStoryFragment)
            {
                ((MechatStoryFragment) fragment).notifyChildMechatStatu(mechatId, status);
            }
        }
    }

    /**
     * Returns what the presenter holds; nothing is cached in the activity.
     */
    public ShopDecorateInfoResponse getShopDecorateInfoResponse() {
        return presenter.getShopDecorateInfoResponse();
    }

    public List<MechtShopCouponListModel> getMechtShopCouponList() {
        return presenter.getMechtShopCouponList();
    }

    private void initEvent() {
        // Tracks how far the header has collapsed and updates the toolbar background and the home
        // tab look.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset runs from 0 to minus the total scroll range; an offset of -150
                // with a range of 300 gives 0.5, and only full collapse gives exactly 1.0.
                float fraction = Math.abs((verticalOffset * 1.0f)) / appBarLayout.getTotalScrollRange();
                if (fraction == 1.0f) {
                    mToolbar.setBackgroundResource(R.drawable.ico_mechat_top_bg);
                } else {
                    mToolbar.setBackgroundResource(R.color.transparent);
                }
                // Stored so the pager and bottom tab listeners can restore the home tab look for
                // the current collapse state.
                fractionHome = fraction;
                changeHomeItemView(fraction);
            }

        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While the home page is involved, the saved fraction applies; any other page
                // passes 0, which always shows the plain icon and title.
                if (position == VIEWPAGERSETCURRENTITEM_HOME) {
                    changeHomeItemView(fractionHome);
                } else {
                    changeHomeItemView(0);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshes only the page on screen; finishLoadmore is what ends the refresh
                // animation.
                int currentItem = mViewpager.getCurrentItem();
                if (comFragmentAdapter == null) return;
                BaseFragment mBaseFragment = (BaseFragment) comFragmentAdapter.getItem(currentItem);
                if (mBaseFragment instanceof MechatHomeFragment) {
                    ((MechatHomeFragment) mBaseFragment).refreshData();
                } else if (mBaseFragment instanceof MechatProductFragment) {
                    ((MechatProductFragment) mBaseFragment).refreshData();
                } else if (mBaseFragment instanceof MechatActiveFragment) {
                    ((MechatActiveFragment) mBaseFragment).refreshData();
                } else if (mBaseFragment instanceof MechatAdvanceFragment) {
                    ((MechatAdvanceFragment) mBaseFragment).refreshData();
                } else if (mBaseFragment instanceof MechatStoryFragment) {
                    ((MechatStoryFragment) mBaseFragment).refreshData();
                }

            }
        });
        bottom_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions 0 and 1 share one branch: the home tab look is set before the pager
                // moves, and position 1 forces it back to the plain icon.
                switch (position) {
                    case 0:
                    case 1:
                        if (position == 0) {
                            changeHomeItemView(fractionHome);
                        } else {
                            changeHomeItemView(0);
                        }
                        mViewpager.setCurrentItem(position);
                        break;
                    case 2:
                        intentMechatSearch();
                        break;
                    case 3:
                        // The chat list gets the name currently shown in the header, which is the
                        // shop name once setMechatView has run.
                        String mShopName = tv_mechat_name.getText().toString();
                        ChatListActivity.start(mchtId,mShopName);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                    case 1:
                        // Reselecting a page tab expands the header fully by resetting the
                        // behavior's offset to 0, scrolls that page to its top, then selects the
                        // page.
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                        if(behavior instanceof AppBarLayout.Behavior)
                        {
                            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                            if(appBarLayoutBehavior.getTopAndBottomOffset() != 0)
                            {
                                appBarLayoutBehavior.setTopAndBottomOffset(0);
                            }
                        }
                        if (comFragmentAdapter == null) break;
                        BaseFragment listFragment = (BaseFragment) comFragmentAdapter.getItem(position);
                        if (listFragment instanceof MechatHomeFragment) {
                            ((MechatHomeFragment) listFragment).scrollToTop();
                        } else if (listFragment instanceof MechatProductFragment) {
                            ((MechatProductFragment) listFragment).scrollToTop();
                        } else if (listFragment instanceof MechatActiveFragment) {
                            ((MechatActiveFragment) listFragment).scrollToTop();
                        } else if (listFragment instanceof MechatAdvanceFragment) {
                            ((MechatAdvanceFragment) listFragment).scrollToTop();
                        } else if (listFragment instanceof MechatStoryFragment) {
                            ((MechatStoryFragment) listFragment).scrollToTop();
                        }
                        mViewpager.setCurrentItem(position);
                        break;
                    case 2:
                        intentMechatSearch();
                        break;
                    case 3:
                        String mShopName = tv_mechat_name.getText().toString();
                        ChatListActivity.start(mchtId,mShopName);
                        break;
                }
            }
        });
    }

    /**
     * Ends the pull-to-refresh animation; the null check guards against a call before the layout
     * is bound.
     */
    public void finishLoadmore() {
        if(refreshLayout == null) return;
        refreshLayout.finishRefresh();
    }

    /*
     * 显示空白页面
     * */
    @Override
    public void showEmptyPage(String error_msg) {
        // Shows the empty layout with the error text and hides the header; the navbar button then
        // closes the page.
        fl_empty.setVisibility(View.VISIBLE);
        mNavbar.setOnClickListener((view) -> finish());
        tv_empty_des.setText(error_msg);
        mAppBarLayout.setVisibility(View.GONE);
    }

    /**
     * "1" or "0" once setCollectView or setMechatView has run; it stays empty before that, so
     * isCollectMecht returns false until shop info arrives.
     */
    private String collectStatus = "";

    /**
     * Dispatches clicks by the view id; the shop name and the right image both open the shop info
     * page.
     */
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.img_more:
                showPopupWindow(img_more);
                break;
            case R.id.ll_search:
                intentMechatSearch();
                break;
            case R.id.tv_mechat_name:
            case R.id.imgRight:
                //店铺信息
                intentShopInfoPage();
                break;
            case R.id.bar_back:
                finish();
                break;
            case R.id.tv_savemechat:
                //店铺收藏
                presenter.collectuonShop();
                // Sends a tracking event right after the collect request, with the member id, shop
                // id and device id.
                StatisticalDataAPI.sharedInstance().trackPVAction(hashCode(),UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),"7",mchtId,UserSpreManager.getInstance().getDeviceId());
                break;

        }
    }

    /**
     * The position must be within listMenu; the title is always shown in white on the inflated tab
     * layout.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);
        TextView tv = (TextView) view.findViewById(R.id.homeTitle);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setText(listMenu.get(position));
        return view;
    }

    /**
     * Fills one bottom tab layout with an icon and title; changeHomeItemView later looks up
     * homeIcon, homeTitle and img_shoplogo in the first tab's view.
     */
    private View createTabView(int iconResId, int titleResId) {
        View tabView = getLayoutInflater().inflate(R.layout.item_seelct_mechat, null);
        ((ImageView) tabView.findViewById(R.id.homeIcon)).setImageResource(iconResId);
        ((TextView) tabView.findViewById(R.id.homeTitle)).setText(titleResId);
        return tabView;
    }

    /**
     * Last header collapse fraction, 0 when expanded and 1.0 when fully collapsed.
     */
    private float fractionHome = 0;

    /**
     * Swaps the first bottom tab between its icon and title and the shop logo.
     */
    private void changeHomeItemView(float fraction) {
        TabLayout.Tab tabAt = bottom_tablayout.getTabAt(0);
        View customView = tabAt.getCustomView();
        if (customView != null) {
            ImageView homeIcon = (ImageView) customView.findViewById(R.id.homeIcon);
            TextView homeTitle = (TextView) customView.findViewById(R.id.homeTitle);
            ImageView img_shoplogo = (ImageView) customView.findViewById(R.id.img_shoplogo);

            // The logo appears only when the header is fully collapsed and the home page is
            // showing; 0.99 or another page keeps the icon and title.
            if (fraction == 1 && mViewpager.getCurrentItem() == VIEWPAGERSETCURRENTITEM_HOME) {
                homeIcon.setVisibility(View.GONE);
                homeTitle.setVisibility(View.GONE);
                img_shoplogo.setVisibility(View.VISIBLE);
                // The logo is loaded only once shop info exists; before that the logo view is
                // shown without a new image.
                if (presenter.getMchtShopInfoResponse() != null) {
                    ImageLoader.loadImageRadio(presenter.getMchtShopInfoResponse().getShopLogo(), img_shoplogo, 50, R.drawable.comment_shop_logo);
                }

            } else {
                homeIcon.setVisibility(View.VISIBLE);
                homeTitle.setVisibility(View.VISIBLE);
                img_shoplogo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void intentLogin() {
        // Opens login with "resultLogin" set to true.
        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
        intent.putExtra("resultLogin", true);
        startActivity(intent);

    }

    private void intentMechatSearch() {
        // Sends back the last filters with the shop id and repStatus; the result returns under
        // code 12018.
        Intent intent = new Intent(getActivity(), MechatSearchActivity_.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("mchtId", presenter.getMchtId());
        intent.putExtra("repStatus", presenter.getRepStatus());
        intent.putExtra("classId", classId);
        intent.putExtra("productTypeId", productTypeId);
        intent.putExtra("searchName", searchName);
        intent.putExtra("searchNameDes", searchNameDes);
        startActivityForResult(intent, 12018);
    }

    private void intentShopInfoPage() {
        // Passes the whole shop response; the result under code 12019 carries the collect state,
        // which onActivityResult applies.
        Intent intent = new Intent(getActivity(), MechatInfoActivity_.class);
        intent.putExtra("ShopInfoResponse", presenter.getMchtShopInfoResponse());
        intent.putExtra("mchtId", presenter.getMchtId());
        startActivityForResult(intent, 12019);

    }

    /**
     * 显示自定义移动点击分享弹框
     *
     * @param view
     */
    private void showPopupWindow(View view) {

        //         加载popupWindow
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_mechat_popwindow, null);

        LinearLayout ll_pop = contentView.findViewById(R.id.ll_pop);
        RelativeLayout rela_home = contentView.findViewById(R.id.rela_home);
        RelativeLayout rela_message = contentView.findViewById(R.id.rela_message);
        RelativeLayout rela_shopcar = contentView.findViewById(R.id.rela_shopcar);
        RelativeLayout rela_collect = contentView.findViewById(R.id.rela_collect);
        RelativeLayout rela_mechatinfo = contentView.findViewById(R.id.rela_mechatinfo);
        // The shop info entry shows only once shop info is loaded and the shop is not self-managed
        // ("1").
        if (presenter != null && presenter.getMchtShopInfoResponse() != null && !"1".equals(presenter.getMchtShopInfoResponse().getManageSelf())) {
            rela_mechatinfo.setVisibility(View.VISIBLE);
        } else {
            rela_mechatinfo.setVisibility(View.GONE);
        }
        RelativeLayout rela_sahre = contentView.findViewById(R.id.rela_sahre);
        ll_pop.setBackgroundResource(R.drawable.bg_macht_popwindow_center);

        rela_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a visitor (type "3") without a bound phone goes to phone
                // binding, an empty user id goes to login, any other unbound user goes to phone
                // binding, and only a bound user reaches messages.
                String memberId = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                if (!bingMobile && memberType.equals("3")) {//游客
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                    return;
                }

                if (TextUtils.isEmpty(memberId)) {
                    //没有登陆，登陆页面
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    startActivity(intent);
                    return;
                }

                if (!bingMobile) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("isFromMain", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MessageActivity_.class);
                    startActivity(intent);
                    // Only the branch that opens messages dismisses the popup; the redirect
                    // branches leave it open.
                    canclePopWindows();
                }

            }
        });
        rela_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainAndSetTabPosition(0);
                canclePopWindows();
            }
        });
        rela_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visitor (type "3") is sent to phone binding; only other member types reach the
                // cart.
                if (UserSpreManager.getInstance().getMemberType().equals("3")) {//游客
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(getActivity(), ShoppingcarActivity_.class);
                intent.putExtra("nothome", true);
                startActivity(intent);
                canclePopWindows();
            }
        });
        rela_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CollectActivity_.class);
                startActivity(intent);
                canclePopWindows();
            }
        });
        rela_mechatinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intentShopInfoPage();

                canclePopWindows();

            }
        });
        rela_sahre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享店铺
                presenter.shareMechat(getActivity());
                canclePopWindows();
                // Tracks the share with the same member, shop and device ids as the collect event.
                StatisticalDataAPI.sharedInstance().trackPVAction(MechatActivity.this.hashCode(),UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),"6",mchtId,UserSpreManager.getInstance().getDeviceId());
            }
        });
        // 设置window的宽高
        int width = Utils.dip2px(getActivity(), 115);
        // The popup is 115dp wide and 210dp tall and is created focusable.
        int height = Utils.dip2px(getActivity(), 210);
        popupWindow = new PopupWindow(contentView,
                width, height, true);
        // 设置window可触摸
        popupWindow.setTouchable(true);
        // 设置window的触摸外部监听
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 该属性是当按下key即：音量键和返回键，以下的dimiss方法才会有效
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.select_main_item));
        ColorDrawable dw = new ColorDrawable(
                getActivity().getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        // 显示在更多按钮下方，向左偏移
        int xoff = Utils.dip2px(getActivity(), 35);
        // The popup drops below the more button and starts 35dp to the left of its left edge.
        popupWindow.showAsDropDown(view, -xoff, 0);
    }


    /*
     * 收藏店铺
     * */
    public void collectuonShop() {
        // Marks the request so the next setCollectView call also asks the home fragment for its
        // coupon.
        fromHomePage = true;
        presenter.collectuonShop();

    }

    public boolean isCollectMecht() {
        // Only "1" counts as collected; an empty value before shop info loads counts as not
        // collected.
        return collectStatus.equals("1");
    }
    private void canclePopWindows(){
        // The popup exists only after showPopupWindow has run, hence the null check.
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    private void startMainAndSetTabPosition(final int position) {
        // Opened from a push, the shop may have no main screen beneath it: that is opened first,
        // so the broadcast, which finishes this page, leaves the user on it.
        if (!MyApplication.getInstance().isMainActivityIsStart()) {
            startActivity(new Intent(getActivity(), MainActivity_.class));
        }
        // The tab broadcast is posted 100ms later on the header view; a position outside 0 to 4
        // sends the action with no page extra.
        mAppBarLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intentBroad = new Intent("android.intent.action.SetTab");
                switch (position) {
                    case 0:
                        intentBroad.putExtra("curturnPage", "homefragment");
                        break;
                    case 1:
                        intentBroad.putExtra("curturnPage", "shopmallfragment");
                        break;
                    case 2:
                        intentBroad.putExtra("curturnPage", "messagefragment");
                        break;
                    case 3:
                        intentBroad.putExtra("curturnPage", "shopcarfragment");
                        break;
                    case 4:
                        intentBroad.putExtra("curturnPage", "minefragment");
                        break;
                }

                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intentBroad);
            }
        }, 100);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result is ignored for both request codes, so cancelling a child screen leaves the
        // filters and collect state unchanged.
        if (data == null) return;

        if (requestCode == 12018) {

            // All five filters are replaced, including with null, so an empty filter from search
            // clears the previous one.
            this.brandId = data.getStringExtra("brandId");
            this.classId = data.getStringExtra("classId");
            this.productTypeId = data.getStringExtra("productTypeId");
            this.searchName = data.getStringExtra("searchName");
            this.searchNameDes = data.getStringExtra("searchNameDes");
            requestProductData();

        } else if (requestCode == 12019) {
            boolean isCollect = data.getBooleanExtra("isCollect",false);
            // The collect state is written to the cached response, the presenter and the label, so
            // all three agree afterwards.
            presenter.getMchtShopInfoResponse().setCollectuonShop(isCollect);
            presenter.setCollect(isCollect);
            setCollectView(isCollect);


        }

    }

    /**
     * Applies the stored filters to the product page and shows that page.
     */
    private void requestProductData() {

        if (comFragmentAdapter == null) return;
        Fragment fragmentProduct = comFragmentAdapter.getItem(VIEWPAGERSETCURRENTITEM_PRODUCT);

        if (fragmentProduct instanceof MechatProductFragment) {
            // Only one filter is applied, in the order brand, class, product type, then keyword;
            // with brand empty and class "12", only requestClassId runs, and with all empty the
            // search condition is cleared.
            if (!TextUtils.isEmpty(brandId)) {
                ((MechatProductFragment) fragmentProduct).requestBrandId(brandId);
            } else if (!TextUtils.isEmpty(classId)) {
                ((MechatProductFragment) fragmentProduct).requestClassId(classId);
            } else if (!TextUtils.isEmpty(productTypeId)) {
                ((MechatProductFragment) fragmentProduct).requestproductTypeId(productTypeId);
            } else if (!TextUtils.isEmpty(searchName)) {
                ((MechatProductFragment) fragmentProduct).requestSearchName(searchName);
            } else {
                ((MechatProductFragment) fragmentProduct).clearSearchCondition();
            }
        }
        // The pager moves to the product page even when that fragment is not the product type.
        mViewpager.setCurrentItem(VIEWPAGERSETCURRENTITEM_PRODUCT);


    }

    @Override
    public void setPresenter(MechatContract.MatchPresenter presenter) {
        // Every presenter call in this class relies on this assignment.
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
            closeProgress();
    }

    @Override
    public boolean isActive() {
        // Reports the view as active until the activity starts finishing.
        return !isFinishing();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }


    @Override
    protected void onDestroy() {
        //关闭Page,通知详情页刷新收藏页面
        if(!TextUtils.isEmpty(from) && from.equals("DynamicShopDetailActivity")) {
            // When opened from that detail page, the shop id and final collect state are posted so
            // that page can update; with collectStatus still empty, the empty value is posted.
            EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_MY_SHOP_COLLECT_STATUS,mchtId, collectStatus));
        }
        super.onDestroy();
        // The presenter is detached after the base class teardown.
        mechatPreIml.detachView();
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getColumnType() {
        return null;
    }

    @Override
    public String getPageType() {
        // Fixed page-type code for screen tracking; the other tracking getters return null.
        return "59";
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    private class TabInfo {
        /**
         * Pairs an icon and a title resource id for one bottom tab.
         */
        public TabInfo(int iconResId, int titleResId) {
            this.iconResId = iconResId;
            this.titleResId = titleResId;
        }

        private int iconResId;
        private int titleResId;
    }
}
