/*
 * Shows the RemindSaleFragment_ screen inside an activity, by way of afterView.
 */
package com.syravo.xg.activities;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.RemindSaleFragment_;

public class RemindSaleActivity extends BaseActivity
{


    void afterView()
    {
        // Builds a fresh fragment instance on each call and hands it to showActivityFragment.
        showActivityFragment(RemindSaleFragment_.builder().build());
    }
}
