/*
 * Shows a tabbed pager of goods categories. initData asks the server for the category list, and
 * setup builds one PerlityGoodsFragment per category and wires the fragments to the ViewPager and
 * the SlidingTabLayout. isTopTitleViewTransparent switches the nav bar, status bar text and tab
 * colours between a transparent style and a white style. A Handler reposts mRunnable every second
 * until onDestroy clears it, and each tick tells every page to advance its time. The activity also
 * implements ScreenTracker, giving fixed page values and the logged-in member to the tracking SDK.
 */
package com.syravo.xg.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.PerlityGoodsFragment;
import com.syravo.xg.fragments.PerlityGoodsFragment_;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetProductCategoryManageRequest;
import com.syravo.xg.network.models.responses.GetProductCategoryManageListResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBarDaily;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerlityGoodsActivity extends BaseActivity implements ScreenTracker {
    /**
     * Bundle key under which each fragment receives its type; the only value written under it here
     * is TYPE_GOODS, which is also sent as the category request's type.
     */
    public final static String DAILY_TYPE = "daily_type";
    public final static int TYPE_GOODS = 1;
    public final static int TYPE_SHOPS = 2;
    NavBarDaily mNavbar;
    ViewPager mPager;
    SlidingTabLayout mSlidingTabLayout;
    View emptyView;
    TextView txtGoshopping;
    View viewTop;
    /**
     * Index of the tab to open first. setup sets it to the last category whose productType1Id
     * matches the intent extra; when none match, it keeps its earlier value, which is 0 on the
     * first load.
     */
    int loadParentPosition = 0;
    /**
     * Category id passed in through the starting intent; when it is empty or absent, no tab is
     * picked by id.
     */
    private String productType1Id;
    /**
     * Pages shown by the pager, in tab order; setup clears and refills it on each successful load,
     * and mRunnable walks it on every tick.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    ComFragmentAdapter fragmetAdapter;
    Handler mHandle = new Handler();
    /**
     * One-second tick: calls setCurturnTimePlu on every page that is a PerlityGoodsFragment, then
     * reposts itself, so the loop keeps running until onDestroy empties the handler's queue.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (fragmentList != null && fragmentList.size() > 0){
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (fragmentList.get(i) instanceof PerlityGoodsFragment){
                        // The fragment is fetched through the adapter at the same index, so the
                        // adapter must have been built over fragmentList in setup; before the
                        // first successful load the list is empty and the loop is skipped.
                        PerlityGoodsFragment fragment = (PerlityGoodsFragment) fragmetAdapter.getItem(i);
                        fragment.setCurturnTimePlu();
                    }

                }
            }
            if (mHandle != null){
                mHandle.postDelayed(mRunnable,1000);
            }
        }
    };

    @Override
    public String getMemberId() {
        // The member id comes from the cached login response held by UserSpreManager.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    /**
     * Runs once the views are bound. It reads the preselected category id, turns the empty-state
     * text into a retry button, hooks up back navigation and indicator drawing, starts the first
     * load, applies the transparent header style and starts the one-second tick.
     */
    public void initView() {
        productType1Id = getIntent().getStringExtra("productType1Id");

        txtGoshopping.setVisibility(View.VISIBLE);
        txtGoshopping.setText("点击刷新");
        // Retry reruns the whole load; a successful result rebuilds every page and tab through
        // setup.
        txtGoshopping.setOnClickListener(v -> {
            initData();
        });
        mNavbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager's scroll position and fraction are passed on so the custom tab strip
                // can redraw its indicator while a page is dragged.
                mSlidingTabLayout.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initData();
        isTopTitleViewTransparent(true);
        if (mHandle!=null){
            mHandle.postDelayed(mRunnable, 1000);
        }

    }

    /**
     * Requests the goods category list, typed as TYPE_GOODS turned into a string, behind a
     * progress dialog and registered through addSubscription. A non-empty list builds the pager
     * and hides the empty view; an empty list or a failure switches the header to the white style
     * and shows the empty view with its retry text.
     */
    private void initData() {
        showProgress("正在加载...");
        GetProductCategoryManageRequest request = new GetProductCategoryManageRequest(TYPE_GOODS + "");
        addSubscription(new InterfaceManager().getProductCategoryManage(request, new ResultResponseListener<List<GetProductCategoryManageListResponse>>() {
            @Override
            public void success(List<GetProductCategoryManageListResponse> getProductCategoryManageListResponses, String shred, String from, String code) {
                closeProgress();
                if (getProductCategoryManageListResponses.size() > 0) {
                    setup(getProductCategoryManageListResponses);
                    emptyView.setVisibility(View.GONE);
                } else {
                    isTopTitleViewTransparent(false);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fialed(String code, String message, boolean resultFromCache) {

                closeProgress();
                isTopTitleViewTransparent(false);
                emptyView.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Works in two passes: the first finds loadParentPosition, and the second creates one fragment
     * per category, flagging only the one at that position with loadFromParent. Example: with
     * productType1Id "B" and categories A, B, C, the first pass sets 1, so the B page gets
     * loadFromParent true and the pager opens on page 1.
     */
    private void setup(List<GetProductCategoryManageListResponse> getProductCategoryManageListResponses) {
        fragmentList.clear();
        ArrayList<TabInfo> tabInfos = new ArrayList<>();
        int size = getProductCategoryManageListResponses.size();
        GetProductCategoryManageListResponse data;
        for (int i = 0; i < size; i++) {
            data = getProductCategoryManageListResponses.get(i);
            if (!TextUtils.isEmpty(productType1Id)) {
                if (productType1Id.equals(data.getProductType1Id())) {
                    loadParentPosition = i;
                }
            }
        }
        for (int i = 0; i < size; i++) {
            GetProductCategoryManageListResponse response = getProductCategoryManageListResponses.get(i);
            setDailyFragment(tabInfos, response, loadParentPosition == i);
        }
        for (TabInfo tabInfo : tabInfos) {
            fragmentList.add(tabInfo.fragment);
        }
        fragmetAdapter = new ComFragmentAdapter(getSupportFragmentManager(), fragmentList);

        mPager.setAdapter(fragmetAdapter);
        // Keeping as many offscreen pages as there are tabs means no page is torn down while the
        // user swipes between tabs.
        mPager.setOffscreenPageLimit(tabInfos.size());
        // The tabs are taken from the pager, so the adapter has to be set before this call.
        setupTabLayout(tabInfos);
        setCurturnPage(loadParentPosition);
    }


    /**
     * Builds a fragment through PerlityGoodsFragment_'s builder and passes it three arguments: the
     * type, the category's source id and whether it is the preselected page. It then records the
     * fragment with the category's source name as its tab title.
     */
    private void setDailyFragment(ArrayList<TabInfo> tabInfos, GetProductCategoryManageListResponse data, boolean loadFromParent) {
        PerlityGoodsFragment fragment = PerlityGoodsFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putInt(DAILY_TYPE, TYPE_GOODS);
        bundle.putString("sourceProductTypeId", data.getSourceProductTypeId());
        bundle.putBoolean("loadFromParent", loadFromParent);
        fragment.setArguments(bundle);
        tabInfos.add(new TabInfo(fragment, data.getSourceProductTypeName()));
    }


    /**
     * 增加顶部tab
     *
     * @param tabInfos
     */
    public void setupTabLayout(List<TabInfo> tabInfos) {
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.removeAllTabs();
        }
        setTabLayoutTabMode(tabInfos.size());
        mSlidingTabLayout.setupWithViewPager(mPager);
        mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30), Utils.dip2px(getActivity(), 2));
        // Each tab gets a custom view whose title comes from tabInfos at the same index, so the
        // pager's tab count must not exceed the size of tabInfos.
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = getTabView(i, tabInfos.get(i).title);
                tab.setCustomView(tabView);
            }
        }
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
        mSlidingTabLayout.setRealTablayoutWidth();
    }

    public void setTabView(int tabPosition) {

    }

    /**
     * Inflates the tab layout with no parent and sets its title; the homeTitle TextView inside it
     * is what setTbalayoutSizeandColor later recolours.
     */
    public View getTabView(int position, String title) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);
        TextView homeTitle = (TextView) view.findViewById(R.id.homeTitle);
        homeTitle.setText(title);
        return view;
    }


    public void setCurturnPage(int page) {
        mPager.setCurrentItem(page);
    }


    public void setTabLayoutTabMode(int size) {

    }

    /**
     * Swaps the colour state list of every tab title: selector_tab_home for the transparent
     * header, selector_tab_red otherwise. Tabs without a custom view are skipped, and when there
     * are no tabs yet nothing changes.
     */
    private void setTbalayoutSizeandColor(boolean isTransparent) {
        int selector = isTransparent ? R.color.selector_tab_home : R.color.selector_tab_red;
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View customView = tab.getCustomView();
                TextView homeTitle = (TextView) customView.findViewById(R.id.homeTitle);
                homeTitle.setTextColor(getResources().getColorStateList(selector));
            }

        }
    }

    /**
     * true gives a transparent nav bar and tab strip with the white icon and a white indicator;
     * false gives white backgrounds, the black icon variants and a colorPrimary indicator. The
     * status bar text colour flag is flipped to match in each case.
     */
    public synchronized void isTopTitleViewTransparent(boolean isTrue) {
        setTbalayoutSizeandColor(isTrue);
        if (isTrue) {
            StatusBarUtil.setStatusTextColor(false, this, true);
            if (mNavbar != null) {
                mNavbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                mNavbar.setLeftImageView(R.drawable.back_icon);
                mNavbar.setMiddleImageView(R.drawable.icon_havegoods_white);
            }
            if (mSlidingTabLayout != null) {
                mSlidingTabLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                mSlidingTabLayout.setIndicationColor(R.color.white);
            }
        } else {
            StatusBarUtil.setStatusTextColor(true, this, true);
            if (mNavbar != null) {
                mNavbar.setBackgroundColor(getResources().getColor(R.color.white));
                mNavbar.setLeftImageView(R.drawable.ico_right_arrow_black);
                mNavbar.setMiddleImageView(R.drawable.icon_havegoods_black);
            }
            if (mSlidingTabLayout != null) {
                mSlidingTabLayout.setIndicationColor(R.color.colorPrimary);
                mSlidingTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }

        }
    }

    /**
     * Shows or hides viewTop, logging the flag on each call.
     */
    public synchronized void setFragmentBelowTablayout(boolean isShow) {
        if (isShow) {
            LogUtil.E("setFragmentBelowTablayout1", isShow);
            viewTop.setVisibility(View.VISIBLE);
        } else {
            LogUtil.E("setFragmentBelowTablayout2", isShow);
            viewTop.setVisibility(View.GONE);
        }

    }

    private class TabInfo {
        private Fragment fragment;
        private String title;

        public TabInfo(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }

    /**
     * Combined height in pixels of the nav bar and the tab strip; views report 0 until they have
     * been laid out.
     */
    public int getTablayoutHeight() {
        return mNavbar.getHeight() + mSlidingTabLayout.getHeight();
    }

    @Override
    protected void onDestroy() {
        // Clearing every queued message stops mRunnable, which would otherwise keep reposting
        // itself after the activity is gone.
        if (mHandle!=null){
            mHandle.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * ScreenTracker values are fixed for this screen; the column id, screen URL and extra
     * properties are reported as null.
     */
    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getColumnType() {
        return "15";
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public String getPageType() {
        return "77";
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
