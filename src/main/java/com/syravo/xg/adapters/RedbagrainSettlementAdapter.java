/*
 * Builds one row per settlement result by creating the row view from the parent's context and
 * handing it the whole model, so every field shown is set inside the row view's bind method.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.RedbagrainSettlementViewHold;
import com.syravo.xg.adapters.viewholder.RedbagrainSettlementViewHold_;
import com.syravo.xg.models.CouponRainSettleModel;

/**
 * What a red bag rain paid out: points, coupons or discounts, one row each.
 */
public class RedbagrainSettlementAdapter extends BaseRecyclerAdapter<CouponRainSettleModel, RedbagrainSettlementViewHold> {

    @Override
    protected RedbagrainSettlementViewHold onCreateItemView(ViewGroup parent, int viewType) {
        // The row view comes from the underscore class's build factory, so no layout is inflated
        // here.
        return RedbagrainSettlementViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(RedbagrainSettlementViewHold view, CouponRainSettleModel item, int position) {
        view.bind(item);
    }
}
