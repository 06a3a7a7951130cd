package com.syravo.xg.activities;

import android.os.Bundle;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.CouponGiveFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_nomal)
public class CouponSVIPPersentActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        Bundle extras = getIntent().getExtras();
        showActivityFragment(CouponGiveFragment_.builder().arg(extras != null ? extras : new Bundle()).build());
    }
}
