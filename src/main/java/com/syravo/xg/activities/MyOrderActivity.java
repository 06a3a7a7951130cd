/*
 * Order list screen with one ViewPager page per TITLES entry, linked to a TabLayout. afterView
 * builds the pages, attaches them, labels the tabs and jumps to the page named by the curturnPage
 * extra. onActivityResult can later move to another page through setCurturnPage.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.MyOrderAllFragment_;
import com.syravo.xg.fragments.UnpaidFragment;
import com.syravo.xg.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders, one page per state: 0 all, 1 pending payment, 2 to be delivered, 3 to be received,
 * 4 to be commented. The "curturnPage" extra picks the page shown first.
 */
@EActivity(R.layout.activity_my_order)
public class MyOrderActivity extends BaseActivity {

    /**
     * The index of each title is its page index, so the order must match the curturnPage values
     * callers send.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @ViewById
    NavBar2 mNavbar;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    ViewPager viewPager;

    @AfterViews
    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("我的订单");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // Page 1 uses UnpaidFragment with its own nav bar hidden through noNarbar. Each other
            // page filters by orderStatus: empty for page 0, otherwise that page's title (page 3
            // gets "待收货").
            if (i == 1) {
                UnpaidFragment unpaidFragment = new UnpaidFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("noNarbar", true);
                unpaidFragment.setArguments(bundle);
                fragmentList.add(unpaidFragment);
            } else {
                fragmentList.add(MyOrderAllFragment_.builder().arg("orderStatus", i == 0 ? "" : TITLES[i]).build());
            }
        }
        // A limit equal to the page count keeps all five pages alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), fragmentList));
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, which rebuilds the tabs from the adapter, so these labels
        // are not overwritten.
        for (int i = 0; i < TITLES.length; i++) {
            tabLayout.getTabAt(i).setText(TITLES[i]);
        }
        setCurturnPage(getIntent().getIntExtra("curturnPage", 0));
    }

    public void setCurturnPage(int page) {
        // ViewPager clamps an index past the last page to the last page, and a negative index to
        // 0.
        viewPager.setCurrentItem(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are ignored; any result that carries curturnPage switches the
        // page.
        if (data != null && data.hasExtra("curturnPage")) {
            setCurturnPage(data.getIntExtra("curturnPage", 0));
        }
    }
}
