/*
 * Shows a list of new-user coupons, each bound to a coupon view together with one coupon type
 * string that is fixed for the adapter when it is built.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.NewUserCouponViewHold;
import com.syravo.xg.adapters.viewholder.NewUserCouponViewHold_;
import com.syravo.xg.network.models.responses.NewUserCoupon;

public class NewUserCouponAdapter extends BaseRecyclerAdapter<NewUserCoupon, NewUserCouponViewHold> {

    private String couponType;

    /**
     * The type given here goes to every coupon row's bind.
     */
    public NewUserCouponAdapter(String couponType) {
        this.couponType = couponType;
    }

    @Override
    protected NewUserCouponViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return NewUserCouponViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(NewUserCouponViewHold view, NewUserCoupon newUserCoupon, int position) {
        view.bind(newUserCoupon, couponType);
    }
}
