package com.syravo.xg.activities;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.RemindSaleFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Once the views exist, shows RemindSaleFragment in the plain activity_nomal layout through
 * BaseActivity's showActivityFragment. The activity keeps no state of its own.
 */
@EActivity(R.layout.activity_nomal)
public class CollectActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        showActivityFragment(RemindSaleFragment_.builder().build());
    }
}
