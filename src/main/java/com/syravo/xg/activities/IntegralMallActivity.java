/*
 * Hosts the integral mall screen: once views are ready, afterView shows a newly built
 * IntegralMallFragment_.
 */
package com.syravo.xg.activities;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.IntegralMallFragment_;

public class IntegralMallActivity extends BaseActivity {

    void afterView() {
        showActivityFragment(IntegralMallFragment_.builder().build());
    }
}
