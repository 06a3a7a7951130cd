/*
 * Binds NewUserEnjou items into grid rows built by TraildergridViewHold_.build, where the row view
 * is itself the holder. A tap anywhere on a row is forwarded to the AdapterClickListener with that
 * row's position and item.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.TraildergridViewHold;
import com.syravo.xg.adapters.viewholder.TraildergridViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.NewUserEnjou;

public class TraildergridAdapter extends BaseRecyclerAdapter<NewUserEnjou, TraildergridViewHold> {


    private AdapterClickListener adapterClickListener;

    public TraildergridAdapter(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected TraildergridViewHold onCreateItemView(ViewGroup parent, int viewType) {

        return TraildergridViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(final TraildergridViewHold holde, final NewUserEnjou newUserEnjou, final int position) {
        holde.bind(newUserEnjou);
        // The listener is replaced on every bind, so the captured position and item follow a
        // recycled row. adapterClickListener must be non-null by the time a row is tapped.
        holde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adapterClickListener.setOnItemClickListener(position, newUserEnjou);
            }
        });
    }
}
