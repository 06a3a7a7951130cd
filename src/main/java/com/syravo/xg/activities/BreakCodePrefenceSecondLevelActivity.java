/*
 * Opens a screen that holds one BreakCodePreferentialSecondLevelFragment. afterView reads the
 * productType2Id and brandId extras, sets up the status bar, and hands those values plus a daily
 * type of 6 to the fragment as its arguments.
 */
package com.syravo.xg.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.BreakCodePreferentialSecondLevelFragment;
import com.syravo.xg.fragments.BreakCodePreferentialSecondLevelFragment_;
import com.syravo.xg.utils.StatusBarUtil;

/**
 * 断码优惠
 */
public class BreakCodePrefenceSecondLevelActivity extends BaseActivity {

    /**
     * Filled from the launching intent in afterView. It becomes null when the extra is absent,
     * which the isEmpty checks below allow for.
     */
    String productType2Id = "";
    String brandId = "";

    void afterView() {
        productType2Id = getIntent().getStringExtra("productType2Id");
        brandId = getIntent().getStringExtra("brandId");
        // Only on API 20 and above: the translucent flag is dropped and content is laid out behind
        // the status bar. The transparent colour call needs API 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        BreakCodePreferentialSecondLevelFragment breakCodePreferentialSecondLevelFragment = BreakCodePreferentialSecondLevelFragment_.builder().build();
        Bundle bundle = new Bundle();
        // A null or empty id is left out of the bundle entirely, so the fragment sees the key as
        // missing rather than empty.
        if (!TextUtils.isEmpty(productType2Id)) {
            bundle.putString("productType2Id", productType2Id);
        }
        if (!TextUtils.isEmpty(brandId)) {
            bundle.putString("brandId", brandId);
        }
        bundle.putInt("daily_type", 6);
        breakCodePreferentialSecondLevelFragment.setArguments(bundle);
        showActivityFragment(breakCodePreferentialSecondLevelFragment);
    }
}
