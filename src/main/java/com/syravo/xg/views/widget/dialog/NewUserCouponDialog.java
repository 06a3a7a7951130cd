/*
 * Offers HomeCustomCouponDialog under another class name, forwarding both constructors unchanged,
 * with or without the isGotoCounpon flag, and adding nothing.
 */
package com.syravo.xg.views.widget.dialog;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.network.models.responses.NewUserCoupon;

import java.util.List;

/**
 * The new-user coupon pop-up: HomeCustomCouponDialog under the name its callers use.
 */
public class NewUserCouponDialog extends HomeCustomCouponDialog {

    public NewUserCouponDialog(BaseActivity context, String type, List<NewUserCoupon> list) {
        super(context, type, list);
    }

    public NewUserCouponDialog(BaseActivity context, String type, List<NewUserCoupon> list, boolean isGotoCounpon) {
        super(context, type, list, isGotoCounpon);
    }
}
