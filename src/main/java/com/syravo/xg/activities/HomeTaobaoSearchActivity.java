/*
 * Opens the search fragment with the launch extras merged into its arguments and displays it
 * through the base activity.
 */
package com.syravo.xg.activities;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.HomeTaobaoKeSearchFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Taobaoke search page; the extras (from, searchName) become the search page's arguments.
 */
@EActivity(R.layout.activity_nomal)
public class HomeTaobaoSearchActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        BaseFragment fragment = HomeTaobaoKeSearchFragment_.builder().build();
        if (getIntent().getExtras() != null) {
            // Guarded because getExtras is null when the intent carries no extras; where keys are
            // shared, the extra's value wins.
            fragment.getArguments().putAll(getIntent().getExtras());
        }
        showActivityFragment(fragment);
    }
}
