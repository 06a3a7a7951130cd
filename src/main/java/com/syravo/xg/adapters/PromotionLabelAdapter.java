/*
 * Builds one PromotionLabelViewHold per label string, binds it with its position and reports taps.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.PromotionLabelViewHold;
import com.syravo.xg.adapters.viewholder.PromotionLabelViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;

/**
 * Promotion and coupon labels of a product; a tap on a label reports it when a listener is given.
 */
public class PromotionLabelAdapter extends BaseRecyclerAdapter<String, PromotionLabelViewHold> {
    private final AdapterClickListener<String> adapterClickListener;

    /**
     * A null listener leaves the labels inert, since each tap checks it first.
     */
    public PromotionLabelAdapter(AdapterClickListener<String> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected PromotionLabelViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return PromotionLabelViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(PromotionLabelViewHold view, final String item, final int position) {
        // The label view receives its position along with the text.
        view.bind(item, position);
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, item);
            }
        });
    }
}
