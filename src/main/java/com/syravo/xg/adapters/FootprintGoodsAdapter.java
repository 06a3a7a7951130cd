/*
 * Binds each browsing-history product to a generated row, passing its position along, and reports
 * the tapped product object, without its position, to the listener.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.FootprintGoodsViewHold;
import com.syravo.xg.adapters.viewholder.FootprintGoodsViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.FootprintResponst;

/**
 * Browsing history (footprint) products; a tap on a row reports it to the page.
 */
public class FootprintGoodsAdapter extends BaseRecyclerAdapter<FootprintResponst, FootprintGoodsViewHold> {
    /**
     * Null is allowed; taps then do nothing.
     */
    private final AdapterClickListener<FootprintResponst> adapterClickListener;

    public FootprintGoodsAdapter(AdapterClickListener<FootprintResponst> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected FootprintGoodsViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return FootprintGoodsViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(FootprintGoodsViewHold view, final FootprintResponst item, final int position) {
        view.bind(item, position);
        // The handler is replaced on every bind, so a reused row always reports the product it
        // currently shows.
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnViewClickListener(item);
            }
        });
    }
}
