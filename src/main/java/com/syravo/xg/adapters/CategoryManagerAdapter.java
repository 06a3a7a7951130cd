/*
 * Only the product rows differ from DailyAdapter: this subclass creates the category row view and
 * binds the bean into it, passing the click listener inherited from DailyAdapter and the position.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.viewholder.CategoryManagerViewHold;
import com.syravo.xg.adapters.viewholder.CategoryManagerViewHold_;
import com.syravo.xg.interfaces.DailyClickListener;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;

/**
 * Category ad page: as DailyAdapter, with category product rows.
 */
public class CategoryManagerAdapter extends DailyAdapter {

    /**
     * The first argument is passed to DailyAdapter as it stands.
     */
    public CategoryManagerAdapter(DailyClickListener dailyClickListener) {
        super(0, dailyClickListener);
    }

    /**
     * Called by DailyAdapter wherever it needs a product row view.
     */
    @Override
    protected View createProductView(ViewGroup parent) {
        return CategoryManagerViewHold_.build(parent.getContext());
    }

    /**
     * The last argument to bind is always false here.
     */
    @Override
    protected void bindProduct(View view, GetGoodEveryDayProductListDataBean bean, int position) {
        ((CategoryManagerViewHold) view).bind(bean, dailyProductClickListener, position, false);
    }
}
