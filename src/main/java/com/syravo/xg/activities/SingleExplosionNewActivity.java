/*
 * Shows one SingleExplosionNewFragment_ inside the activity_nomal layout and hands it every extra
 * from the launching intent as its arguments.
 */
package com.syravo.xg.activities;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.SingleExplosionNewFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Single explosion (hot single products) page.
 */
@EActivity(R.layout.activity_nomal)
public class SingleExplosionNewActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        BaseFragment fragment = SingleExplosionNewFragment_.builder().build();
        if (getIntent().getExtras() != null) {
            // putAll copies each extra into the fragment's arguments Bundle, so the fragment reads
            // the same keys the caller set. When the intent has no extras, nothing is added.
            fragment.getArguments().putAll(getIntent().getExtras());
        }
        showActivityFragment(fragment);
    }
}
