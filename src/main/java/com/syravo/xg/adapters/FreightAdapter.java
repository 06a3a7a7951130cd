/*
 * Display-only list: each product's freight entry is bound to a generated row, and no click
 * handling is set, so rows here neither respond to taps nor change their items.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.FreightViewHold;
import com.syravo.xg.adapters.viewholder.FreightViewHold_;
import com.syravo.xg.models.ProductMapList;

/**
 * Freight of each product in the freight dialog.
 */
public class FreightAdapter extends BaseRecyclerAdapter<ProductMapList, FreightViewHold> {

    @Override
    protected FreightViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return FreightViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(FreightViewHold view, ProductMapList item, int position) {
        view.bind(item);
    }
}
