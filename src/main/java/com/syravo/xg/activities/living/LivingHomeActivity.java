/*
 * Shows the live-streaming list screen inside the activity_living_list layout. creatView makes the
 * status bar transparent with content drawn beneath it and sets the title bar text. It then shows
 * a VideoLivingFragment whose arguments carry selectPosition set to true. Unlike
 * HotSellingListActivity, the transparency steps here run on every API level; only
 * setStatusBarColor is gated to Lollipop.
 */
package com.syravo.xg.activities.living;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.video.VideoLivingFragment;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.views.widget.EaseCommonTitleBar;

public class LivingHomeActivity extends BaseActivity {
    @Override
    protected void creatView() {
        super.creatView();
        EaseCommonTitleBar mTitleBar=findViewById(R.id.mTitleBar);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(0);
        }
        StatusBarUtil.setStatusBar(getActivity(), false, false);
        StatusBarUtil.setStatusTextColor(true, this, true);
        setTitleBar(mTitleBar,"乐享直播",true);
        VideoLivingFragment videoLivingFragment=new VideoLivingFragment();
        Bundle mBundle=new Bundle();
        // Arguments are set before showActivityFragment, so the fragment already holds them when
        // it is attached.
        mBundle.putBoolean("selectPosition",true);
        videoLivingFragment.setArguments(mBundle);
        showActivityFragment(videoLivingFragment);
    }

    @Override
    protected void initSetData() {
        super.initSetData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_living_list;
    }

    @Override
    protected void setViewClick() {
        super.setViewClick();
    }
}
