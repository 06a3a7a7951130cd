package com.syravo.xg.activities.CouponRedemptionCentre;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.CouponRedemptionCentre.MerchandiseCouponParentFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Hosts MerchandiseCouponParentFragment in the plain activity_nomal layout, shown through
 * BaseActivity's showActivityFragment once the views exist. The activity keeps no state of its
 * own.
 */
@EActivity(R.layout.activity_nomal)
public class MerchandiseCouponActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        showActivityFragment(MerchandiseCouponParentFragment_.builder().build());
    }
}
