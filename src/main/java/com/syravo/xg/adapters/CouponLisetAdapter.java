/*
 * Inflates the shared text row for each coupon and binds only a tap handler that passes the coupon
 * to GetIdListener.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.GetIdListener;
import com.syravo.xg.network.models.responses.CouponSingleResponse;

/**
 * Coupons to pick from in the coupon dialog; a tap hands the coupon back.
 */
public class CouponLisetAdapter extends BaseRecyclerAdapter<CouponSingleResponse, View> {
    private final GetIdListener listener;

    public CouponLisetAdapter(GetIdListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_text, parent, false);
    }

    @Override
    protected void onBindView(View view, final CouponSingleResponse item, int position) {
        // A null listener makes the tap do nothing. Each bind replaces the handler, so a recycled
        // row reports its current coupon.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.getId(item);
            }
        });
    }
}
