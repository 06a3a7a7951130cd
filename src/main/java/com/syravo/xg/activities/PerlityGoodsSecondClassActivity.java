/*
 * Shows a mall product list in a ShopMallListFragment, filtered by either a second-level product
 * class or a brand, depending on the intent extras.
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
 * Products of one second-level class (pelitygoos_productTypeid) or one brand (pelitygoos_brandid) of the perlity goods area.
 */
@EActivity(R.layout.activity_nomal)
public class PerlityGoodsSecondClassActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        String productType2Id = getIntent().getStringExtra("pelitygoos_productTypeid");
        String brandId = getIntent().getStringExtra("pelitygoos_brandid");
        ShopMallListFragment fragment = ShopMallListFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("fromtype", ShopMallListFragment.SEARCHRESULTFRAGMENT_TYPE_MALL);
        bundle.putBoolean("isLoadSearchName", false);
        // The product class takes priority when both extras are set. A non-empty
        // pelitygoos_productTypeid gives link type "2" with that id; otherwise link type "1"
        // carries the brand id, which may be null. For example, a type id of "" with brand id "b7"
        // gives "1" and "b7".
        if (!TextUtils.isEmpty(productType2Id)) {
            bundle.putString("categoryItemLinkType", "2");
            bundle.putString("categoryItemLinkValue", productType2Id);
        } else {
            bundle.putString("categoryItemLinkType", "1");
            bundle.putString("categoryItemLinkValue", brandId);
        }
        // Replaces the builder's arguments with this bundle before the fragment is shown.
        fragment.setArguments(bundle);
        showActivityFragment(fragment);
    }
}
