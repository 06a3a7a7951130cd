/*
 * Sets up the hot-selling list screen once its views exist. On API levels above KitKat it draws
 * content under a transparent status bar, then sets the status text color and shows a
 * HotSellingListParentFragment_ built with no arguments.
 */
package com.syravo.xg.activities.hotSellingList;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.hotSellingList.HotSellingListParentFragment_;
import com.syravo.xg.utils.StatusBarUtil;

public class HotSellingListActivity extends BaseActivity {

    void afterView() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Color 0 is fully transparent ARGB; setStatusBarColor needs Lollipop, hence the
                // nested check.
                getActivity().getWindow().setStatusBarColor(0);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }

        StatusBarUtil.setStatusTextColor(false, this, false);

        showActivityFragment(HotSellingListParentFragment_.builder().build());
    }
}
