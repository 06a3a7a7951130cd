/*
 * Builds the product-list fragment, merges the launch extras into its arguments and passes it to
 * the base activity's showActivityFragment.
 */
package com.syravo.xg.activities;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.HomeTaobaoKeListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Taobaoke product list; the extras (searchName, channelId, type) become the list's arguments.
 */
@EActivity(R.layout.activity_nomal)
public class HomeTaobaoListActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        BaseFragment fragment = HomeTaobaoKeListFragment_.builder().build();
        if (getIntent().getExtras() != null) {
            // Extras whose keys match a builder-set argument replace it; with no extras the
            // arguments stay as built.
            fragment.getArguments().putAll(getIntent().getExtras());
        }
        showActivityFragment(fragment);
    }
}
