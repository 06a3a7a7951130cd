/*
 * Builds the home-tab fragment, copies the launch extras into its arguments and hands it to the
 * base activity to display.
 */
package com.syravo.xg.activities;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.HomeTaobaoKeFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Standalone page of the taobaoke home tabs.
 */
@EActivity(R.layout.activity_nomal)
public class HomeTaobaoKeActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        BaseFragment fragment = HomeTaobaoKeFragment_.builder().build();
        if (getIntent().getExtras() != null) {
            // Without extras the fragment keeps only the arguments its builder set; putAll
            // overwrites any builder argument that shares a key with an extra.
            fragment.getArguments().putAll(getIntent().getExtras());
        }
        showActivityFragment(fragment);
    }
}
