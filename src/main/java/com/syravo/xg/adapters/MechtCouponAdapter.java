/*
 * Shows one shop's coupon cards, each bound with the listener that also receives taps on the whole
 * card.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.MechtCouponChildVH;
import com.syravo.xg.adapters.viewholder.MechtCouponChildVH_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.MechtShopCouponListModel;

/**
 * Coupons of one shop; each card reports its own taps to the listener.
 */
public class MechtCouponAdapter extends BaseRecyclerAdapter<MechtShopCouponListModel, MechtCouponChildVH> {
    /**
     * May stay null, in which case card taps are ignored.
     */
    private AdapterClickListener listener;

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
        // Rebinds every row so cards already on screen pick up the new listener.
        notifyDataSetChanged();
    }

    @Override
    protected MechtCouponChildVH onCreateItemView(ViewGroup parent, int viewType) {
        return MechtCouponChildVH_.build(parent.getContext());
    }

    @Override
    protected void onBindView(MechtCouponChildVH view, MechtShopCouponListModel item, int position) {
        view.bind(item, listener);
        view.setOnClickListener(v -> {
            if (listener != null) {
                // A card tap reports the coupon model as a view click, not as an item with a
                // position.
                listener.setOnViewClickListener(item);
            }
        });
    }
}
