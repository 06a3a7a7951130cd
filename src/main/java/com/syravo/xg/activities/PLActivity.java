/*
 * Category product page that hosts PLFragment_ in activity_nomal and forwards the intent extras as
 * its arguments.
 */
package com.syravo.xg.activities;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.PLFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Category product page; the extras (tabTitle, adCatalog, categoryId) become its arguments.
 */
@EActivity(R.layout.activity_nomal)
public class PLActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        BaseFragment fragment = PLFragment_.builder().build();
        // With no extras the fragment keeps its builder arguments; otherwise the extras are merged
        // in, overwriting keys of the same name.
        if (getIntent().getExtras() != null) {
            fragment.getArguments().putAll(getIntent().getExtras());
        }
        showActivityFragment(fragment);
    }
}
