package com.syravo.xg.activities;

import android.os.Bundle;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.NewBrandGroupFragment;
import com.syravo.xg.fragments.NewBrandGroupFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Brand groups of one second-level product class (extra productType2Ids).
 */
@EActivity(R.layout.activity_nomal)
public class NewBrandGroupSecondLevelActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        // Hosts a NewBrandGroupFragment for one second-level product class.
        NewBrandGroupFragment fragment = NewBrandGroupFragment_.builder().build();
        Bundle bundle = new Bundle();
        // The extra productType2Ids is passed on under the key productTypeId; a missing extra
        // stores null.
        bundle.putString("productTypeId", getIntent().getStringExtra("productType2Ids"));
        // Replaces any arguments set by the builder with this bundle.
        fragment.setArguments(bundle);
        // The flag is set before showActivityFragment, so the fragment carries it when first
        // shown.
        fragment.setIsloadFirst();
        showActivityFragment(fragment);
    }
}
