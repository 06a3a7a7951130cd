package com.syravo.xg.activities;

import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.views.widget.NavBar2;

/**
 * Shown in place of an activity page whose address is missing or did not load.
 */
public class WebViewErrorActivity extends BaseActivity {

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
    }
}
