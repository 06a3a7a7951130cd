/*
 * Shows the user's promotion orders in five category pages (all, paid, received, settled, invalid)
 * under a sliding tab strip, with a top navigation bar. initView sets up the status bar, runs
 * setup, then styles the bar and makes its left button close the activity. setup creates one
 * PromoteOrderFragment per category through initFragment, attaches them to a swipeable pager, and
 * keeps tab title colours in step with the selected tab. Only the first page loads when created;
 * the others load when their page is selected. mNavbar, mTab and viewPager must be assigned before
 * initView.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.memberShareProfit.PromoteOrderFragment;
import com.syravo.xg.fragments.memberShareProfit.PromoteOrderFragment_;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广订单
 */
public class PromoteOrderActivity extends BaseActivity {
    NavBar2 mNavbar;//标题栏
    HomeTaobaokeSlidingTabLayout mTab;//分类
    NoScrollViewPager viewPager;//Fragment 主页

    /**
     * Created only when null. An existing adapter gets the new list through removeAllFragment
     * instead of being replaced.
     */
    private ComFragmentAdapter comFragmentAdapter;//适配器

    /**
     * Filled by initFragment together with tabNames, so index i in both lists refers to the same
     * category.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();//分类名称

    public void initView() {
        // On versions after KitKat the status bar is made non-translucent and transparent, with
        // content drawn underneath it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);

        // Runs before the navbar is styled. setup only touches the tab layout and pager.
        setup();

        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setMiddleTitle(getString(R.string.promote_order));
        // The left menu button both calls the listener's default handler and closes the activity.
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
    }

    /**
     * init
     */
    private void setup() {
        // Reset first, so the lists hold exactly the five categories added below each time setup
        // runs.
        tabNames.clear();
        fragmentList.clear();
        //初始化NoScrollViewPager, 是否可以滑动
        viewPager.setNoScroll(false);
        //初始化TabLayout
        mTab.setTabMode(TabLayout.MODE_FIXED);
        //初始化每个TabLayout的模版
        mTab.setTabGravity(TabLayout.GRAVITY_FILL);
        mTab.setLastTabVisible(false);
        mTab.setTabVisibleCount(5);
        mTab.setPaddingRightz(0);
        //数据
        initFragment(R.string.all, "0");
        initFragment(R.string.paid, "1");
        initFragment(R.string.received, "2");
        initFragment(R.string.settled, "3");
        initFragment(R.string.invalid, "4");

        if (comFragmentAdapter != null) {
            comFragmentAdapter.removeAllFragment(fragmentList);
        } else {
            comFragmentAdapter = new ComFragmentAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(comFragmentAdapter);
        }
        //设置主页缓存页面个数
        viewPager.setOffscreenPageLimit(5);
        mTab.setupWithViewPager(viewPager);
        //滑动条图片的大小
        mTab.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 50), Utils.dip2px(getActivity(), 2));
        for (int i = 0; i < mTab.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTab.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i, tabNames.get(i)));
            }
        }
        //选择第一个界面
        viewPager.setCurrentItem(0);
        // Selected before any listener is added below, so the first tab's red title comes from
        // getTabView.
        mTab.getTabAt(0).select();
        //ViewPager切换事件监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTab.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                //初始化数据
                if (fragmentList != null && position >= 0 && fragmentList.size() > position) {
                    ((PromoteOrderFragment) fragmentList.get(position)).initFirstData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //Tab切换事件监听
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected title is set to color_ff5050 and all others to color_333333. The
                // getTabCount check skips names that have no tab.
                for (int i = 0; i < tabNames.size(); i++) {
                    if (mTab.getTabCount() > i) {
                        if (tab.getPosition() == i) {
                            TextView tabItem = mTab.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                            tabItem.setTextColor(getResources().getColor(R.color.color_ff5050));
                        } else {
                            TextView tabItem = mTab.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                            tabItem.setTextColor(getResources().getColor(R.color.color_333333));
                        }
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

    }

    /**
     * 添加一个订单分类页
     */
    public void initFragment(int titleId, String type) {
        // Appends to fragmentList and tabNames in the same call, which keeps the two lists
        // aligned. A null type would throw at the equals check.
        PromoteOrderFragment headerFragment = PromoteOrderFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("reqType", type);
        bundle.putBoolean("isLoadData", type.equals("0"));
        headerFragment.setArguments(bundle);
        fragmentList.add(headerFragment);
        tabNames.add(getString(titleId));
    }

    /**
     * 获得每个Tab View
     */
    public View getTabView(int index, String name) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_taoke_tab, null);
        TextView textView = view.findViewById(R.id.homeTitle);
        // 14sp here, one size smaller than the follow/fan tabs, to fit five titles.
        textView.setTextSize(14);
        if (index == 0) {
            textView.setTextColor(getResources().getColor(R.color.color_ff5050));
        }
        textView.setText(name);
        return view;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
