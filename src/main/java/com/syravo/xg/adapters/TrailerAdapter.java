/*
 * Binds PreheatModle items into TrailerViewHolde rows and reports taps to the AdapterClickListener
 * with the row's position and item.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.TrailerViewHolde;
import com.syravo.xg.adapters.viewholder.TrailerViewHolde_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.PreheatModle;

/**
 * @Description:首页-热门预告适配器
 */
public class TrailerAdapter extends BaseRecyclerAdapter<PreheatModle, TrailerViewHolde> {


    public TrailerAdapter(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    private AdapterClickListener adapterClickListener;

    @Override
    protected TrailerViewHolde onCreateItemView(ViewGroup parent, int viewType) {
        return TrailerViewHolde_.build(parent.getContext());
    }

    @Override
    protected void onBindView(TrailerViewHolde holde, final PreheatModle preheatModle, final int position) {
        holde.bind(position, preheatModle);
        // Only imageView3 reacts to taps, not the whole row. The listener is replaced on each
        // bind, so the captured position and item follow recycled rows.
        holde.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.setOnItemClickListener(position, preheatModle);
            }
        });
    }
}
