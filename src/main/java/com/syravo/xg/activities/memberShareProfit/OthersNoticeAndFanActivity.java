/*
 * Shows another user's follow and fan lists as two pages in a pager with a custom sliding tab
 * strip above it. initView reads the user id from the launching intent, makes the status bar
 * transparent, then builds the tabs. Each page is a MyFriendsFragment that gets its request type,
 * the user id and a load flag in its arguments. Only the first page is flagged to load at once;
 * the second loads when the pager selects it. mTabLayoutStatic and viewPager must be assigned
 * before initView runs, because initTabLayout uses both right away.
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
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.memberShareProfit.MyFriendsFragment;
import com.syravo.xg.fragments.memberShareProfit.MyFriendsFragment_;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页 关注和粉丝
 */
public class OthersNoticeAndFanActivity extends BaseActivity {
    /**
     * Made once, on the first initTabLayout call. If it already exists, the fragment list goes to
     * removeAllFragment instead of a new adapter being set on the pager.
     */
    private ComFragmentAdapter comFragmentAdapter;

    /**
     * Assigned from the layout before initView is called. It stays null until then.
     */
    HomeTaobaokeSlidingTabLayout mTabLayoutStatic;//关注和粉丝
    NoScrollViewPager viewPager;

    /**
     * Parallel to tabNames: entry i is the page for the tab titled tabNames.get(i). Both lists
     * must be the same size for the tab loop in initTabLayout.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();//关注和粉丝
    /**
     * Null if the intent has no "friend_id" extra. It is passed on to both fragments unchanged.
     */
    private String friendId; // Intent传递过来的ID

    public void initView() {
        // Read before initTabLayout, which copies the id into each fragment's arguments.
        friendId = getIntent().getStringExtra("friend_id");
        // Only runs on versions after KitKat. It drops the translucent flag, lays content out
        // under the status bar, and on Lollipop and later paints the bar transparent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);

        initTabLayout();
    }

    /**
     * Tab 关注/粉丝
     */
    public void initTabLayout() {
        // Swiping is turned off, so pages change only when a tab is tapped.
        viewPager.setNoScroll(true);
        mTabLayoutStatic.setTabMode(TabLayout.MODE_FIXED);
        mTabLayoutStatic.setLastTabVisible(false);
        mTabLayoutStatic.setTabVisibleCount(3);
        mTabLayoutStatic.setPaddingRightz(45);
        // 200dp is converted to pixels for the current screen density before it is handed to the
        // tab layout.
        mTabLayoutStatic.setmScreenWidth((Utils.dip2px(getActivity(), 200)));
        tabNames.add("Ta关注");
        tabNames.add("Ta粉丝");

        // reqType 4 为关注, 5 为粉丝
        for (int i = 4; i <= 5; i++) {
            BaseFragment friendsFragment = MyFriendsFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("reqType", "" + i);
            bundle.putBoolean("isLoadData", i == 4);
            bundle.putString("friend_id", friendId);
            bundle.putString("type", "2");
            friendsFragment.setArguments(bundle);
            fragmentList.add(friendsFragment);
        }

        if (comFragmentAdapter != null) {
            comFragmentAdapter.removeAllFragment(fragmentList);
        } else {
            comFragmentAdapter = new ComFragmentAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(comFragmentAdapter);
        }
        // With two fragments the limit is 2, so both pages stay alive when switching between them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Creates one tab per adapter page. The loop below then replaces each tab's content with a
        // custom title view.
        mTabLayoutStatic.setupWithViewPager(viewPager);
        mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 40), Utils.dip2px(getActivity(), 2));

        for (int i = 0; i < mTabLayoutStatic.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayoutStatic.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i, tabNames.get(i)));
            }
        }
        // Tab 0 is selected before the listener below is added, so onTabSelected does not run for
        // it. Its red title comes from getTabView instead.
        viewPager.setCurrentItem(0);
        mTabLayoutStatic.getTabAt(0).select();
        //Tab 监听
        mTabLayoutStatic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recolours every tab title: the selected position gets color_ff5050 and all
                // others get color_333333. Each tab has a custom view from the earlier loop, so
                // getCustomView is not null here.
                for (int i = 0; i < tabNames.size(); i++) {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        if (tab.getPosition() == i) {
                            TextView tabItem = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                            tabItem.setTextColor(getResources().getColor(R.color.color_ff5050));
                        } else {
                            TextView tabItem = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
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
        //Viewpager 监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabLayoutStatic.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Every entry was built through MyFriendsFragment_, which the cast relies on.
                // Selecting a page calls initFirstData, which is how the second page, created with
                // isLoadData false, gets its first load.
                if (fragmentList != null && position >= 0 && fragmentList.size() > position) {
                    ((MyFriendsFragment) fragmentList.get(position)).initFirstData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Inflates item_taoke_tab with no parent and sets 15sp text. Only position 0 is coloured here;
     * other titles keep the layout's own colour until a tab is selected.
     */
    public View getTabView(int position, String title) {
        TextView textView;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_taoke_tab, null);
        textView = view.findViewById(R.id.homeTitle);
        textView.setTextSize(15);
        if (position == 0) {
            textView.setTextColor(getResources().getColor(R.color.color_ff5050));
        }
        textView.setText(title);
        return view;
    }

    /**
     * Only the back icon's id is handled; it closes the activity.
     */
    public void clickmethod(View view) {
        switch (view.getId()) {
            case R.id.iv_tab_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
