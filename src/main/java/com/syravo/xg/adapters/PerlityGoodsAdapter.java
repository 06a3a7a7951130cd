/*
 * Inherits everything from DailyAdapter except how the ad-manage row is created and bound. That
 * row gets a view that shows the category's banner and its products.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.viewholder.PelityGodosViewHold;
import com.syravo.xg.adapters.viewholder.PelityGodosViewHold_;
import com.syravo.xg.interfaces.DailyClickListener;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;

/**
 * Quality-goods page: as DailyAdapter, with the category header showing its banner and products.
 */
public class PerlityGoodsAdapter extends DailyAdapter {

    public PerlityGoodsAdapter(int dailyType, DailyClickListener dailyClickListener) {
        super(dailyType, dailyClickListener);
    }

    @Override
    protected View createAdManageView(ViewGroup parent) {
        // Replaces the inherited ad-manage row view with the one built by PelityGodosViewHold_.
        return PelityGodosViewHold_.build(parent.getContext());
    }

    /**
     * Banner taps go through the inherited onAdClick with the bound item and the picture index.
     * Product taps go to dailyClickListener only when it is non-null.
     */
    @Override
    protected void bindAdManage(View view, final GetProductCategoryAdManageResponse item, int position) {
        ((PelityGodosViewHold) view).bind(item, position, index -> onAdClick(item, index), product -> {
            if (dailyClickListener != null) {
                dailyClickListener.onGoodsProductClick(product);
            }
        });
    }
}
