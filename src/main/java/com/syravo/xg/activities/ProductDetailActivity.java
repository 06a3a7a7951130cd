package com.syravo.xg.activities;

import android.os.Bundle;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.ProductdetailsFragment;
import com.syravo.xg.fragments.ProductdetailsFragment_;
import com.syravo.xg.utils.LiveWindowVideoUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Product detail page: hosts ProductdetailsFragment with the intent extras as its arguments.
 * Opened from a live room or video with "tinwindowshow", the floating player window stays up
 * until a video of this page starts or the page is left by its back button.
 */
@EActivity(R.layout.activity_nomal)
public class ProductDetailActivity extends BaseActivity {

    private boolean clickBack;

    @AfterViews
    void afterView() {
        Bundle extras = getIntent().getExtras();
        ProductdetailsFragment fragment = ProductdetailsFragment_.builder().arg(extras != null ? extras : new Bundle()).build();
        showActivityFragment(fragment);
    }

    public void closeTincyWindow() {
        if (getIntent().getBooleanExtra("tinwindowshow", false)) {
            LiveWindowVideoUtil.getInstance().dismissWindow();
        }
    }

    public void setClickBack(boolean clickBack) {
        this.clickBack = clickBack;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clickBack) {
            closeTincyWindow();
        }
    }
}
