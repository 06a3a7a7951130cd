/*
 * Screen that makes the status bar transparent, with content laid out behind it, and then hosts a
 * CouponParentFragment_ through the base class.
 */
package com.syravo.xg.activities;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.CouponParentFragment_;
import com.syravo.xg.utils.StatusBarUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_nomal)
public class CouponActivity extends BaseActivity {

    @AfterViews
    void afterView(){
        // Runs only above KitKat; the transparent colour is applied only from Lollipop, where
        // setStatusBarColor exists.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        // Runs on all versions, after the window flags are set.
        StatusBarUtil.setStatusTextColor(true, this, true);

        showActivityFragment(CouponParentFragment_.builder().build());
    }

}
