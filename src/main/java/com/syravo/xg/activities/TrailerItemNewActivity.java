/*
 * Shows a TrailerItemNewFragment_ in activity_nomal and passes the launching intent's extras
 * through as the fragment's arguments.
 */
package com.syravo.xg.activities;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.TrailerItemNewFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Activity page opened by id; activityId is passed on.
 */
@EActivity(R.layout.activity_nomal)
public class TrailerItemNewActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        BaseFragment fragment = TrailerItemNewFragment_.builder().build();
        if (getIntent().getExtras() != null) {
            // The extras are copied into the fragment's arguments Bundle, so the fragment sees the
            // caller's keys unchanged. With no extras, nothing is copied.
            fragment.getArguments().putAll(getIntent().getExtras());
        }
        showActivityFragment(fragment);
    }
}
