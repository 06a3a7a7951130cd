/*
 * Shows category tags from the shared base list. Each tag's selected state mirrors the item's own
 * check flag, so marking a category means changing that flag and binding again.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.ShopMallClazzClickListener;
import com.syravo.xg.models.ShopMallClazzItem;

/**
 * Mall categories: a tag per category, marked while checked; a tap reports it with its position.
 */
public class ShopMallClazzAdapter extends BaseRecyclerAdapter<ShopMallClazzItem, TextView> {
    private final ShopMallClazzClickListener shopMallClazzClickListener;

    public ShopMallClazzAdapter(ShopMallClazzClickListener shopMallClazzClickListener) {
        this.shopMallClazzClickListener = shopMallClazzClickListener;
    }

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false);
    }

    @Override
    protected void onBindView(TextView view, final ShopMallClazzItem item, final int position) {
        view.setText(item.getProductTypeName());
        // The checked state is kept on the item, not in the adapter.
        view.setSelected(item.isCkeck());
        // The listener is called without a null check, so one must be given at construction.
        view.setOnClickListener(v -> shopMallClazzClickListener.onItemClick(item, position));
    }
}
