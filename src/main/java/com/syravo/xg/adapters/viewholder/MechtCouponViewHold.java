/*
 * Holds a horizontally scrolling RecyclerView of shop coupons that is backed by a single
 * MechtCouponAdapter. afterView creates the adapter once MechtCouponViewHold_ has assigned
 * mRecyclerView. bind then swaps in each item's coupon list and listener, so bind must follow
 * afterView.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.adapters.MechtCouponAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.MechtShopCouponModel;

public class MechtCouponViewHold extends LinearLayout {
    RecyclerView mRecyclerView;

    MechtCouponAdapter mechtCouponAdapter;

    public MechtCouponViewHold(Context context) {
        super(context);
    }

    public MechtCouponViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from onViewChanged; the layout manager and the adapter are then reused across every
     * bind.
     */
    void afterView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mechtCouponAdapter = new MechtCouponAdapter();
        mRecyclerView.setAdapter(mechtCouponAdapter);
    }

    public void bind(MechtShopCouponModel object, AdapterClickListener listener) {
        // The whole list is replaced in the existing adapter rather than a new adapter being
        // created.
        mechtCouponAdapter.replaceAll(object.getShopCouponList());
        mechtCouponAdapter.setListener(listener);
    }

}
