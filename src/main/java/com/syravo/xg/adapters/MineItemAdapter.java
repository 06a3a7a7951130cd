/*
 * Builds each entry as a plain centred TextView with its icon drawn above the text, padded in dp,
 * and binds it from the model's resource ids. A tap passes the position and the entry to the
 * listener's bottom-item callback.
 */
package com.syravo.xg.adapters;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.HomeMineAdapterClickListener;
import com.syravo.xg.models.MineFragmentItemModel;
import com.syravo.xg.utils.Utils;

/**
 * Service entries of the mine page: an icon over its name. A tap reports the entry and its index.
 */
public class MineItemAdapter extends BaseRecyclerAdapter<MineFragmentItemModel, TextView> {
    private final HomeMineAdapterClickListener adapterClickListener;

    public MineItemAdapter(HomeMineAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // RecyclerView params, so the cell fills the width the layout manager gives it.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        // Gaps are given in dp and converted to pixels through dip2px.
        view.setCompoundDrawablePadding(Utils.dip2px(parent.getContext(), 4));
        view.setPadding(0, Utils.dip2px(parent.getContext(), 8), 0, Utils.dip2px(parent.getContext(), 8));
        // Size 12 in scaled pixels, the TextView default unit.
        view.setTextSize(12);
        return view;
    }

    @Override
    protected void onBindView(TextView view, final MineFragmentItemModel item, final int position) {
        // An int passed to setText is read as a string resource id, and the icon as a drawable
        // resource id in the top slot.
        view.setText(item.getNameStringId());
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconId(), 0, 0);
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.onBottomItemClick(position, item);
            }
        });
    }
}
