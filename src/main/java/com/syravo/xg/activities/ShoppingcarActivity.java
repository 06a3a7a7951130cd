package com.syravo.xg.activities;

import android.os.Bundle;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.ShoppingcartFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * The cart outside the main tabs: ShoppingcartFragment with the intent extras ("nothome") as its
 * arguments.
 */
@EActivity(R.layout.activity_nomal)
public class ShoppingcarActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        Bundle extras = getIntent().getExtras();
        showActivityFragment(ShoppingcartFragment_.builder().arg(extras != null ? extras : new Bundle()).build());
    }
}
