/*
 * Shows the mall list fragment in the activity_nomal layout as a home-page search that loads
 * results for the searchKey extra.
 */
package com.syravo.xg.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.ShopMallListFragment;
import com.syravo.xg.fragments.ShopMallListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Mall search result list opened with a searchKey extra, as a search from the home page.
 */
@EActivity(R.layout.activity_nomal)
public class ShopMallListActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        String searchKey = getIntent().getStringExtra("searchKey");
        ShopMallListFragment fragment = ShopMallListFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("fromtype", ShopMallListFragment.SEARCHRESULTFRAGMENT_TYPE_HOME);
        bundle.putBoolean("isLoadSearchName", true);
        // A missing or empty searchKey is sent as an empty string, never null.
        bundle.putString("searchName", TextUtils.isEmpty(searchKey) ? "" : searchKey);
        // setArguments replaces whatever arguments the builder set, so only these three values
        // reach the fragment.
        fragment.setArguments(bundle);
        showActivityFragment(fragment);
    }
}
