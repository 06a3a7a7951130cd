/*
 * Gives the screen a back button that finishes it, then picks its content from the "from" extra.
 * One value is handled, and any other value leaves only the nav bar.
 */
package com.syravo.xg.activities;

import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.MyOrderAllFragment_;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.views.widget.NavBar2;

/**
 * Hosts the fragment that the "from" extra names: after a deposit is paid (DepositSureOrder), the
 * list of all orders.
 */
public class FragmentShowActivity extends BaseActivity {

    NavBar2 mNavbar;

    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // Comparing against the literal means a missing extra, which getStringExtra returns as
        // null, simply fails the test.
        if ("DepositSureOrder".equals(getIntent().getStringExtra("from"))) {
            mNavbar.setMiddleTitle("我的订单");
            BaseFragment fragment = MyOrderAllFragment_.builder().arg("orderStatus", "").build();
            showActivityFragment(fragment);
        }
    }
}
