/*
 * Binds each product in a list to a PerlityGoodProductViewHold and forwards a tap to a listener
 * that is set after construction. Taps made while no listener is set are ignored.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.PerlityGoodProductViewHold;
import com.syravo.xg.adapters.viewholder.PerlityGoodProductViewHold_;
import com.syravo.xg.interfaces.PerlityGoodsListener;
import com.syravo.xg.models.GoodsProductModel;

import java.util.List;

/**
 * Products of a category ad row, shown in the row's banner strip.
 */
public class PerlityGoodProductAdapter extends BaseRecyclerAdapter<GoodsProductModel, PerlityGoodProductViewHold> {
    /**
     * Null until setClickListener is called; onBindView checks it on each tap.
     */
    private PerlityGoodsListener clickListener;

    public PerlityGoodProductAdapter(List<GoodsProductModel> products) {
        setAdapterList(products);
    }

    /**
     * Stores the caller's list by reference instead of copying it, so the caller's later changes
     * appear at the next refresh.
     */
    public void setAdapterList(List<GoodsProductModel> products) {
        list = products;
        notifyDataSetChanged();
    }

    public void setClickListener(PerlityGoodsListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected PerlityGoodProductViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return PerlityGoodProductViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(PerlityGoodProductViewHold view, GoodsProductModel item, int position) {
        // The view receives the position along with the product.
        view.bind(item, position);
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onGoodsProductClick(item);
            }
        });
    }
}
