/*
 * Shows a collection screen with a styled nav bar over four reminder tabs, held in a pager that
 * cannot be swiped and topped by a SlidingTabLayout. initView is the entry point: it styles the
 * bar, then setup builds the tab fragments, adapter and custom tab views, and initEvent keeps the
 * indicator in step with pager scrolling. setup must run first so the listener attaches to a pager
 * that already has its adapter. The statistical overrides report a fixed page type with empty or
 * null ids.
 */
package com.syravo.xg.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.viewpagerindicator.IconPagerAdapter;
import com.syravo.xg.R;
import com.syravo.xg.activities.CollectActivity;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 开售提醒
 */
public class RemindSaleFragment extends BaseStatisticalFragment {

    NavBar2 mNavbar;

    SlidingTabLayout mSlidingTabLayout;

    NoScrollViewPager mPager;

    /**
     * Pairs each child fragment with its tab icon and title resources.
     */
    private class TabInfo {

        private Fragment fragment;
        private int iconResId;
        private int titleResId;

        public TabInfo(Fragment fragment, int iconResId, int titleResId) {
            this.fragment = fragment;
            this.iconResId = iconResId;
            this.titleResId = titleResId;
        }

    }

    /**
     * Uses the child fragment manager, so the tab fragments are owned by this fragment, not by the
     * activity.
     */
    private class TabFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

        private ArrayList<TabInfo> tabInfos;

        public TabFragmentAdapter(ArrayList<TabInfo> tabInfos) {
            super(getChildFragmentManager());
            this.tabInfos = tabInfos;
        }

        @Override
        public int getIconResId(int index) {
            // Three of the four tabs share the same icon resource.
            return tabInfos.get(index).iconResId;
        }

        /**
         * Not an override; setup calls it to label each custom tab view.
         */
        public int getTitleResId(int position) {
            return tabInfos.get(position).titleResId;
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public Fragment getItem(int index) {
            // Returns the instances built once in setup instead of creating new fragments.
            return tabInfos.get(index).fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不调用 super，页面不被销毁
        }

    }

    public void initView() {
        // Sets the status bar text color to match the white top bar styled below.
        StatusBarUtil.setStatusTextColor(true, getActivity(), true);
        // 顶部bar状态
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitleTextColor(this.getResources().getColor(R.color.color_333333));
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setMiddleTitle(getString(R.string.tab_mine_collect));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // When hosted by CollectActivity the whole activity closes; in any other host only
                // this fragment is closed.
                if (getActivity() instanceof CollectActivity) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
            }

            @Override
            public void onRightMenuClick(View v) {
                // No right-menu action beyond the base behavior.
                super.onRightMenuClick(v);

            }
        });

        // Order matters: initEvent registers a listener on the pager that setup has just
        // configured.
        setup();
        initEvent();
    }

    private void initEvent() {

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
                // The fractional offset lets the indicator follow the page while it scrolls.
                mSlidingTabLayout.redrawIndicator(position, offset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    private void setup() {

        // Swiping is disabled, so pages change only through the tabs.
        mPager.setNoScroll(true);

        ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
        // All four fragments are built here up front, and TabInfo keeps them for the adapter.
        tabInfos.add(new TabInfo(ActiviteFragment_.builder().build(), R.drawable.tab_home, R.string.remind_activite));
        tabInfos.add(new TabInfo(SingleGoodsFragment_.builder().build(), R.drawable.tab_preheating, R.string.remind_single));

        tabInfos.add(new TabInfo(RemindShopmallFragment_.builder().build(), R.drawable.tab_preheating, R.string.remind_shopmall));
        tabInfos.add(new TabInfo(RemindVideoFragment_.builder().build(), R.drawable.tab_preheating, R.string.remind_video));
        TabFragmentAdapter adapter = new TabFragmentAdapter(tabInfos);
        mPager.setAdapter(adapter);
        // Index 2 is 0-based, so the third entry, the RemindShopmallFragment_ tab, is the one
        // shown first.
        mPager.setCurrentItem(2);
        // Tabs exist only after this call, so the custom-view loop below has to come after it.
        mSlidingTabLayout.setupWithViewPager(mPager);
        mSlidingTabLayout.setLastTabVisible(false);
        // Visible count equals the number of tabs, four, so every tab fits on screen.
        mSlidingTabLayout.setTabVisibleCount(tabInfos.size());
        // Converts 30 dp and 2 dp to pixels for the sliding indicator size.
        mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30), Utils.dip2px(getActivity(), 2));

        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            // getTabAt can return null, so tabs without an instance are skipped.
            if (null != tab) {
                tab.setCustomView(getTabView(adapter.getTitleResId(i)));
            }
        }
        // The tab layout width is set to the full screen width.
        mSlidingTabLayout.setRealTablayoutWidth(Tool.getScreenWidth(getActivity()));
    }

    public View getTabView(int titleResId) {
        // Inflated with no parent, so the tab supplies the layout parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);
        TextView homeTitle = (TextView) view.findViewById(R.id.homeTitle);
        homeTitle.setText(titleResId);
        return view;
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getColumnId() {
        // Unlike the other id getters, which return an empty string, the column id is null.
        return null;
    }

    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getColumnType() {
        return "";
    }

    @Override
    protected String getPageType() {
        // The only statistical value with content, a fixed page-type constant.
        return StatisticalConstants.PAGE_TYPE_MINE_COLLECT;
    }
}
