/*
 * Shows the live-scene settlement page as two tabs over a ViewPager. creatView builds one
 * LiveBalanceFragment per entry of TAB_NAMES. It gives each the scene id, its balance type and
 * whether it loads at once, and pairs it with a new LiveBalanceImpl. It then attaches the pager to
 * the tab layout and labels the tabs.
 */
package com.syravo.xg.activities.living.balance;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.living.LiveBalanceFragment;
import com.syravo.xg.presenterimpl.living.LiveBalanceImpl;
import com.syravo.xg.views.widget.NavBar2;

import java.util.ArrayList;
import java.util.List;

/**
 * Commissions of one live scene ("liveSceneId"): unsettled (balance type 1) and settled (2), one
 * tab each; the first tab loads at once.
 */
public class LiveBalanceHomeActivity extends BaseActivity {
    private static final String[] TAB_NAMES = {"待结算", "已结算"};

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_balance_home;
    }

    @Override
    protected void creatView() {
        NavBar2 mNavbar = findViewById(R.id.mNavbar);
        mNavbar.setMiddleTitle("直播结算");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        String liveSceneId = getIntent().getStringExtra("liveSceneId");
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < TAB_NAMES.length; i++) {
            LiveBalanceFragment fragment = new LiveBalanceFragment();
            Bundle args = new Bundle();
            args.putString("liveSceneId", liveSceneId);
            // Tab index plus one, so the fragment at index 0 gets 1.
            args.putInt("balanceTYPE", i + 1);
            args.putBoolean("loaddingData", i == 0);
            fragment.setArguments(args);
            // The presenter is built with the fragment but not stored here.
            new LiveBalanceImpl(fragment);
            fragmentList.add(fragment);
        }
        ViewPager mViewpager = findViewById(R.id.mViewpager);
        TabLayout mTabLayout = findViewById(R.id.mTabLayout);
        // Fragment order in the list is the page order, so page i matches TAB_NAMES[i].
        mViewpager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), fragmentList));
        mTabLayout.setupWithViewPager(mViewpager);
        // setupWithViewPager creates the tabs from the pager's adapter, so the labels are set
        // after it; getTabAt returns null for an index with no tab, hence the check.
        for (int i = 0; i < TAB_NAMES.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(TAB_NAMES[i]);
            }
        }
    }
}
