/*
 * Shows an AddressManageFragment_ built with no arguments through BaseActivity's
 * showActivityFragment, once the activity_nomal views exist.
 */
package com.syravo.xg.activities;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.AddressManageFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_nomal)
public class AddressManageActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        showActivityFragment(AddressManageFragment_.builder().build());
    }
}
