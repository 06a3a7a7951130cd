/*
 * Builds a screen with a nav bar, an ad banner and a pager of child pages whose tabs appear in two
 * tab bars. initView is the entry point. defaultView fills tabNames and fragmentList, wires the
 * adapter and both tab bars, and prepares the banner; initEvent then attaches listeners, and
 * getAdInfos loads ads. A successful load feeds initAdList and page-view tracking. The view fields
 * are read by all of these, so initView must run only after they are bound. The fetched ad
 * response, the detail beans built from it and isLoadSuccess are shared between the load callback,
 * the banner click handler and refresh.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CopyAdinfoModel;
import com.syravo.xg.network.models.responses.AdInfosResponse;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.dialog.NewUserSkillRuleDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewUserSeckillFragment extends BaseFragment{
    NavBar2 mNavbar;
    LinearLayout mllAd;
    HomeTaobaokeSlidingTabLayout mTabLayoutStatic;
    NoScrollViewPager viewPager;
    Banner mBanner;
    HomeTaobaokeSlidingTabLayout mSlidTabLayout;
    AppBarLayout mAppBarLayout;
    LinearLayout ll_static_tablayout;

    /**
     * Created on the first showRuleDialog call and reused afterwards.
     */
    private NewUserSkillRuleDialog ruleAlertDialog;

    /**
     * Page-view record looked up by this fragment's hashCode on a successful ad load; while it is
     * null, no ad detail is tracked.
     */
    private PageViewBean thisPV;
    /**
     * One detail bean per ad, in banner order, rebuilt on each successful load that has a
     * page-view record, and passed to the click tracker.
     */
    private List<PageViewDetailBean> pageViewDetailBeans = new ArrayList<>();
    private ComFragmentAdapter comFragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holds two names while fragmentList holds one page, so loops over tabNames skip indices at or
     * past getTabCount.
     */
    private List<String> tabNames = new ArrayList<>();

    /**
     * Screen width in pixels, set in defaultView; initAdList derives the banner height from it.
     */
    int screeWidth = 0;
    BannerUtil bannerUtil;
    /**
     * Last ad response shown in the banner; the click listener reads it to turn a banner position
     * into a link.
     */
    AdInfosResponse adInfosResponse;

    /**
     * Order matters: defaultView sets bannerUtil and screeWidth, which the ad callback uses, and
     * binds both tab bars before initEvent adds listeners to them.
     */
    void initView() {
        defaultView();
        initEvent();
        getAdInfos();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initEvent() {
        mTabLayoutStatic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recolours every tab's custom title, the selected one red and the rest grey; the
                // loop runs over tabNames, so indices beyond the real tab count are skipped.
                for (int i = 0; i < tabNames.size(); i ++) {
                    if (mTabLayoutStatic.getTabCount() <= i) {
                        continue;
                    }
                    if (tab.getPosition() == i) {
                        // Relies on defaultView having given each tab a custom view that contains
                        // R.id.homeTitle.
                        View tabStatic = mTabLayoutStatic.getTabAt(i).getCustomView();
                        TextView tabTitle = (TextView) tabStatic.findViewById(R.id.homeTitle);
                        tabTitle.setTextColor(getResources().getColor(R.color.color_ff5050));
                    } else {
                        View tabStatic = mTabLayoutStatic.getTabAt(i).getCustomView();
                        TextView tabTitle = (TextView) tabStatic.findViewById(R.id.homeTitle);
                        tabTitle.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Same recolouring for the second bar; both bars are set up on the same pager, so each
        // keeps its own titles in step.
        mSlidTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabNames.size(); i ++) {
                    if (mSlidTabLayout.getTabCount() <= i) {
                        continue;
                    }
                    if (tab.getPosition() == i) {
                        View tabStatic = mSlidTabLayout.getTabAt(i).getCustomView();
                        TextView tabTitle = (TextView) tabStatic.findViewById(R.id.homeTitle);
                        tabTitle.setTextColor(getResources().getColor(R.color.color_ff5050));
                    } else {
                        View tabStatic = mSlidTabLayout.getTabAt(i).getCustomView();
                        TextView tabTitle = (TextView) tabStatic.findViewById(R.id.homeTitle);
                        tabTitle.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                }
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both indicators follow the swipe offset so the two bars move together.
                mTabLayoutStatic.redrawIndicator(position, positionOffset);
                mSlidTabLayout.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Each page is cast to NewUserSeckillChildFragment, and initFirstData is called on
                // every selection, not only the first.
                if (fragmentList != null && position >= 0 && fragmentList.size() > position) {
                    NewUserSeckillChildFragment fragment = (NewUserSeckillChildFragment) fragmentList.get(position);
                    fragment.initFirstData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A zero scroll range returns early because both divisions below divide by it; the
                // integer one would throw ArithmeticException.
                if (appBarLayout == null || appBarLayout.getTotalScrollRange() == 0) return;
                // Fraction of the header scrolled away, 0 when fully expanded; e.g. verticalOffset
                // -150 with a range of 300 gives 0.5.
                float viewTotalVerticalOffset = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                int marginTop = Utils.dip2px(getActivity(), 40) / appBarLayout.getTotalScrollRange();

                // 仅在头部完全展开时允许子页面下拉刷新
                if (viewTotalVerticalOffset == 0) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i) instanceof NewUserSeckillChildFragment) {
                            NewUserSeckillChildFragment nf = (NewUserSeckillChildFragment) fragmentList.get(i);
                            nf.setFreshEnable(true);
                        }
                    }

                } else {
                    // Any partial collapse, however small, turns refresh off in every child page.
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i) instanceof NewUserSeckillChildFragment) {
                            NewUserSeckillChildFragment nf = (NewUserSeckillChildFragment) fragmentList.get(i);
                            nf.setFreshEnable(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * The dialog is built from the Activity attached at the first call and is reused after that.
     */
    public void showRuleDialog() {
        if (ruleAlertDialog == null) {
            ruleAlertDialog = new NewUserSkillRuleDialog(getActivity());
            ruleAlertDialog.show();
        } else {
            ruleAlertDialog.show();
        }
    }

    private void defaultView() {
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setMiddleTitle("新人秒杀");
        mNavbar.setRightTxt("规则");
        mNavbar.setRightTxtColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishActivity();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                showRuleDialog();
            }
        });

        viewPager.setNoScroll(false);

        mTabLayoutStatic.setTabMode(TabLayout.MODE_FIXED);

        mTabLayoutStatic.setLastTabVisible(false);
        mTabLayoutStatic.setTabVisibleCount(2);
        mTabLayoutStatic.setPaddingRightz(20);
        tabNames.add("抢购中");
        tabNames.add("秒杀预告");
        {
            // Only one page is added here while tabNames gets two entries; the tab loops rely on
            // getTabCount for their bounds.
            BaseFragment fragment = NewUserSeckillChildFragment_.builder().build();
            Bundle mBundle = new Bundle();
            mBundle.putString("reqType", "3");
            mBundle.putBoolean("isLoadData", true);
            fragment.setArguments(mBundle);
            fragmentList.add(fragment);
        }
        // An adapter kept from an earlier view is handed the new list instead of being recreated;
        // on first creation a new adapter is set on the pager.
        if (comFragmentAdapter != null) {
            comFragmentAdapter.removeAllFragment(fragmentList);
        } else {
            comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(comFragmentAdapter);
        }
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be set
        // after this call, as the loop below does.
        mTabLayoutStatic.setupWithViewPager(viewPager);
        mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 40), Utils.dip2px(getActivity(), 2));
        for (int i = 0; i < mTabLayoutStatic.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayoutStatic.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i, tabNames.get(i)));
        }
        viewPager.setCurrentItem(0);
        // Tab 0 is selected before initEvent attaches listeners, so its red title comes from
        // getTabView rather than from onTabSelected.
        mTabLayoutStatic.getTabAt(0).select();

        screeWidth = Tool.getScreenWidth(getActivity());

        // Created on each call; initAdList later sets its height, listener and items.
        bannerUtil = new BannerUtil(getActivity(), mBanner);
        bannerUtil.initBanner();
        bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);

        mSlidTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mSlidTabLayout.setLastTabVisible(false);
        mSlidTabLayout.setTabVisibleCount(2);
        mSlidTabLayout.setPaddingRightz(0);
        mSlidTabLayout.setupWithViewPager(viewPager);
        mSlidTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 40), Utils.dip2px(getActivity(), 2));
        // The second bar gets its own custom views because a view can belong to only one tab.
        for (int i = 0; i < mSlidTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i, tabNames.get(i)));
        }
    }

    /**
     * Inflates the tab layout without a parent and colours only index 0 red; other titles keep the
     * layout's colour until a selection recolours them.
     */
    public View getTabView(int Index, String text) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_taoke_tab,
                null);
        TextView itemView = ((TextView) view.findViewById(R.id.homeTitle));
        itemView.setTextSize(15);
        if (Index == 0) {
            itemView.setTextColor(getResources().getColor(R.color.color_ff5050));
        }
        itemView.setText(text);

        return view;
    }

    private boolean isLoadSuccess = false;
    /**
     * Sends fixed arguments "9" and "1"; on success the banner is hidden or filled, and each ad is
     * logged as a page-view detail.
     */
    private void getAdInfos() {
        UserManager.getAdInfos("9", "1", new ResponseResultExtendListener<AdInfosResponse>() {

            @Override
            public void success(AdInfosResponse tData, String resCode, String msg, String failedResString) {
                // Set before any check, so an empty list or a destroyed view still counts as
                // loaded and refresh will not retry.
                isLoadSuccess = true;
                LogUtil.E("successAdInfosResponse", "success");
                // mBanner is null once the view is destroyed, so a late response is dropped.
                if (mBanner == null) {
                    return;
                }
                if (tData == null || tData.getData() == null || tData.getData().size() <= 0) {
                    mBanner.setVisibility(View.GONE);
                    return;
                }
                mBanner.setVisibility(View.VISIBLE);

                initAdList(tData);

                // Looked up only while null; the statistics API must hold a page view under this
                // fragment's hashCode for tracking to happen.
                if (thisPV == null) {
                    thisPV = StatisticalDataAPI.sharedInstance().getPVforPvKey(NewUserSeckillFragment.this.hashCode());
                }
                if (thisPV != null) {
                    List<BundlePictureResponse> adInfoBeans = tData.getData();
                    // Cleared so a repeated load keeps no beans for old ads; the string of index i
                    // is passed as each ad's position.
                    pageViewDetailBeans.clear();
                    for (int i = 0; i < adInfoBeans.size(); i++) {
                        PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), thisPV.getPv_id(), StatisticalConstants.DTL_ITEM_TYPE_AD, adInfoBeans.get(i).getId(), String.valueOf(i), UserSpreManager.getInstance().getDeviceId(), adInfoBeans.get(i));
                        StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                        pageViewDetailBeans.add(pageViewDetailBean);
                    }
                }
            }

            @Override
            public void fialed(String failedResString, String msg) {
                isLoadSuccess = false;
                if (mBanner != null) {
                    mBanner.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Height is the screen width divided by 2.7, cut to an integer by dropping the decimal part of
     * its string form; e.g. 720 px gives 266.666... and a height of 266.
     */
    private void initAdList(AdInfosResponse adInfosResponse) {
        this.adInfosResponse = adInfosResponse;
        String bannerHeight = String.valueOf((screeWidth / 2.7));

        // indexOf greater than 0 guards the substring; a string with no dot is parsed whole.
        if (bannerHeight.indexOf(".") > 0)
            bannerHeight = bannerHeight.substring(0, bannerHeight.indexOf("."));
        bannerUtil.setOnBannerListener(onBannerListener);
        bannerUtil.setBannerHeight(Integer.valueOf(bannerHeight));
        List<BaseObjectBanner> objList = new ArrayList<>();
        // Items are copied into CopyAdinfoModel in response order, which keeps banner positions
        // aligned with getData() for click handling.
        for (BundlePictureResponse resPonse : adInfosResponse.getData()) {
            CopyAdinfoModel model = new CopyAdinfoModel();
            model.copy(resPonse);
            objList.add(model);
        }
        bannerUtil.startBanner(objList);
    }

     /**
      * Resolves positions against the last stored response; a missing list or an out-of-range
      * position does nothing.
      */
     OnBannerListener onBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (adInfosResponse == null) {
                return;
            }
            List<BundlePictureResponse> adInfoList = adInfosResponse.getData();

            if (adInfoList != null && adInfoList.size() > position) {
                // The host must be a BaseActivity for the cast. The click is tracked against
                // pageViewDetailBeans, which stays empty if no page-view record was ever found.
                new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), (adInfosResponse.getData().get(position).getLinkType()), (adInfosResponse.getData().get(position).getLinkValue()));
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(pageViewDetailBeans, adInfoList.get(position));
            }
        }
    };

    /**
     * A failed load leaves isLoadSuccess false, so calling this again re-requests; after any
     * success it does nothing.
     */
    public void refresh() {
        if (!isLoadSuccess) {
            getAdInfos();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requires the fragment to be attached, since getActivity returns null otherwise.
     */
    void finishActivity() {
        getActivity().finish();
    }

}
