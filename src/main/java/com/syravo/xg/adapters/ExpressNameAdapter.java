/*
 * Lists express companies, one name per inflated text row, and hands the tapped company object
 * back through setOnViewClickListener; the row's position is not reported.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.IDAndNameResponse;

/**
 * Express companies that match the typed name; a tap hands the company back.
 */
public class ExpressNameAdapter extends BaseRecyclerAdapter<IDAndNameResponse, View> {
    /**
     * Null is allowed; taps then do nothing.
     */
    private final AdapterClickListener<IDAndNameResponse> adapterClickListener;

    public ExpressNameAdapter(AdapterClickListener<IDAndNameResponse> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_text, parent, false);
    }

    @Override
    protected void onBindView(View view, final IDAndNameResponse item, final int position) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
        // The whole row is the tap target, and the handler is set again on every bind, so a reused
        // row returns the company it currently shows.
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnViewClickListener(item);
            }
        });
    }
}
