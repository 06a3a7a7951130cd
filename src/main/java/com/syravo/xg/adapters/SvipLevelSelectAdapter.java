/*
 * Keeps the selected index in selectPosition; each bind marks the row whose position equals it,
 * and a tap stores the tapped position and rebinds every row so the old mark clears.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.SvipLevelViewHold;
import com.syravo.xg.adapters.viewholder.SvipLevelViewHold_;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageBuySvipModel;

/**
 * SVIP levels to buy; exactly one is selected (the first at start) and a tap selects another.
 */
public class SvipLevelSelectAdapter extends BaseRecyclerAdapter<GetPurchaseSvipPageBuySvipModel, SvipLevelViewHold> {
    /**
     * Starts at 0, so the first level counts as selected before any tap; the page reads it through
     * getSelectPosition.
     */
    private int selectPosition = 0;

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected SvipLevelViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return SvipLevelViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(SvipLevelViewHold view, GetPurchaseSvipPageBuySvipModel item, final int position) {
        view.bind(position == selectPosition, item);
        view.setOnClickListener(v -> {
            selectPosition = position;
            notifyDataSetChanged();
        });
    }
}
