package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.OrderPayViewHold;
import com.syravo.xg.adapters.viewholder.OrderPayViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.PayTypeModel;

/**
 * Payment methods of an order. A tap on a row reports its model; the page marks it as the
 * default and refreshes. showPreferential shows each method's discount line.
 */
public class PayTypeAdapter extends BaseRecyclerAdapter<PayTypeModel, OrderPayViewHold> {
    private final AdapterClickListener<PayTypeModel> adapterClickListener;
    private final boolean showPreferential;

    public PayTypeAdapter(AdapterClickListener<PayTypeModel> adapterClickListener, boolean showPreferential) {
        this.adapterClickListener = adapterClickListener;
        this.showPreferential = showPreferential;
    }

    @Override
    protected OrderPayViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return OrderPayViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(OrderPayViewHold view, final PayTypeModel item, final int position) {
        view.bind(item, showPreferential);
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, item);
            }
        });
    }
}
