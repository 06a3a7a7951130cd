/*
 * Inflates a plain text row for each entry, shows its name and reports the entry's id on a tap.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.GetCouponListener;
import com.syravo.xg.models.ItemModel;

/**
 * Entries of a list dialog: the entry's name; a tap hands back its id.
 */
public class RecyclerDialogAdapter extends BaseRecyclerAdapter<ItemModel, View> {
    /**
     * May be null; taps are then ignored.
     */
    private final GetCouponListener listener;

    public RecyclerDialogAdapter(GetCouponListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_text, parent, false);
    }

    @Override
    protected void onBindView(View view, final ItemModel item, int position) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
        view.setOnClickListener(v -> {
            if (listener != null) {
                // Hands back only the id, not the entry or its position.
                listener.getId(item.getId());
            }
        });
    }
}
