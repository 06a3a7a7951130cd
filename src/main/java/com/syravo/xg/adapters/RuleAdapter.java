/*
 * Shows catalog entries as plain text rows, one per entry, and passes a tapped entry to the
 * listener set at construction.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.network.models.responses.CatalogLResponse;

/**
 * Rule and help entries: the entry's name; a tap opens it.
 */
public class RuleAdapter extends BaseRecyclerAdapter<CatalogLResponse, View> {

    public interface OnClickListener {
        void onClick(CatalogLResponse rule);
    }

    private final Context context;
    private final OnClickListener onClickListener;

    public RuleAdapter(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        // Uses the generic one-text layout, and only its name view is filled.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_text, parent, false);
    }

    @Override
    protected void onBindView(View view, final CatalogLResponse item, int position) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
        // The entry is captured in the lambda, so a recycled row gets a new handler for its new
        // entry, and a null listener ignores taps.
        view.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(item);
            }
        });
    }
}
