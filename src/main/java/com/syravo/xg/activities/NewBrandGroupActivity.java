/*
 * Hosts NewBrandGroupParentFragment_ in the activity_nomal layout and passes every intent extra on
 * as its arguments.
 */
package com.syravo.xg.activities;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.NewBrandGroupParentFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Brand groups; the optional brandTeamTypeId extra selects the tab.
 */
@EActivity(R.layout.activity_nomal)
public class NewBrandGroupActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        BaseFragment fragment = NewBrandGroupParentFragment_.builder().build();
        // Extras are merged into the bundle the builder already set, so intent keys overwrite
        // builder keys of the same name; without extras the fragment keeps its builder arguments.
        if (getIntent().getExtras() != null) {
            fragment.getArguments().putAll(getIntent().getExtras());
        }
        showActivityFragment(fragment);
    }
}
