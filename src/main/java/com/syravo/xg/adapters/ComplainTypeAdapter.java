/*
 * Shows one text row per complaint choice using the shared text-row layout. A tap passes both the
 * bound position and the model to the typed listener.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.ComplainModel;

/**
 * Choices of a complaint, service or reason dialog: one text row each; a tap reports the choice.
 */
public class ComplainTypeAdapter extends BaseRecyclerAdapter<ComplainModel, View> {
    /**
     * May be null; taps are then ignored.
     */
    private final AdapterClickListener<ComplainModel> adapterClickListener;

    public ComplainTypeAdapter(AdapterClickListener<ComplainModel> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_text, parent, false);
    }

    @Override
    protected void onBindView(View view, final ComplainModel item, final int position) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getText());
        // Position and item are captured at bind time. Each bind replaces the handler left by an
        // earlier bind of this recycled view.
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, item);
            }
        });
    }
}
