/*
 * Builds the invalid-coupon screen: a navbar whose back icon closes the screen, and a ViewPager of
 * two CouponOtherStatusFragment pages tied to a TabLayout. The page order in fragmentList decides
 * the tab order, and the tab texts are set after the tabs are created from the adapter.
 */
package com.syravo.xg.activities;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.CouponOtherStatusFragment;
import com.syravo.xg.fragments.CouponOtherStatusFragment_;
import com.syravo.xg.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons that can no longer be used: one page of used and one of expired coupons.
 */
@EActivity(R.layout.activity_coupon_other_status)
public class CouponOherStatusActivity extends BaseActivity {

    /**
     * These three fields stay null until CouponOherStatusActivity_ binds them in onViewChanged,
     * just before it calls afterView.
     */
    @ViewById
    NavBar2 mNavbar;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    ViewPager viewPager;

    @AfterViews
    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("失效券");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        // List order sets tab order: index 0 gets the used status and index 1 the expired status,
        // matching the texts set below.
        fragmentList.add(CouponOtherStatusFragment_.builder().arg("couponStatus", CouponOtherStatusFragment.COUPONSTATUS_USRED).build());
        fragmentList.add(CouponOtherStatusFragment_.builder().arg("couponStatus", CouponOtherStatusFragment.COUPONSTATUS_TIMEOUT).build());
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), fragmentList));
        tabLayout.setupWithViewPager(viewPager);
        // The texts are set after setupWithViewPager, which creates the tabs from the adapter.
        // getTabAt(0) and getTabAt(1) exist because exactly two fragments were added.
        tabLayout.getTabAt(0).setText("已使用");
        tabLayout.getTabAt(1).setText("已过期");
    }
}
