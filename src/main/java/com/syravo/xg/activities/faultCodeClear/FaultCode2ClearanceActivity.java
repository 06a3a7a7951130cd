/*
 * Hosts one fragment: afterView builds FaultCode2ClearanceFragment_ through its builder and hands
 * it to showActivityFragment.
 */
package com.syravo.xg.activities.faultCodeClear;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.faultCodeClear.FaultCode2ClearanceFragment_;

public class FaultCode2ClearanceActivity extends BaseActivity {

    void afterView(){
        FaultCode2ClearanceFragment_ fragment = FaultCode2ClearanceFragment_.builder().build();
        showActivityFragment(fragment);
    }

}
