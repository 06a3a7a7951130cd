/*
 * Shows a ShopMallListFragment in mall mode with search-name loading turned off. Its link type and
 * value come from the intent extras.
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
 * Products of one second-level class (category_manager_productType2Id) or one brand (category_manager_brandId) of a category area.
 */
@EActivity(R.layout.activity_nomal)
public class CategoryAdManageSecondClassActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        String productType2Id = getIntent().getStringExtra("category_manager_productType2Id");
        String brandId = getIntent().getStringExtra("category_manager_brandId");
        ShopMallListFragment fragment = ShopMallListFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("fromtype", ShopMallListFragment.SEARCHRESULTFRAGMENT_TYPE_MALL);
        bundle.putBoolean("isLoadSearchName", false);
        // productType2Id wins when both extras are present. For example, productType2Id "12" gives
        // link type "2" with value "12". An empty or missing productType2Id falls back to type "1"
        // with brandId, which may itself be null.
        if (!TextUtils.isEmpty(productType2Id)) {
            bundle.putString("categoryItemLinkType", "2");
            bundle.putString("categoryItemLinkValue", productType2Id);
        } else {
            bundle.putString("categoryItemLinkType", "1");
            bundle.putString("categoryItemLinkValue", brandId);
        }
        // Attached before showActivityFragment, because a fragment's arguments cannot be replaced
        // once its state has been saved.
        fragment.setArguments(bundle);
        showActivityFragment(fragment);
    }
}
