/*
 * Shows the points mall's category tabs and keeps a single selected index that every row is bound
 * against. A tap first moves the selection, which redraws every row, and then hands the tapped
 * position and category to the listener.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.IntegralMallTablayoutViewHold;
import com.syravo.xg.adapters.viewholder.IntegralMallTablayoutViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.IntegralMallProductTypeModel;

/**
 * Category menu of the points mall. One category is selected; a tap selects it and reports it,
 * and the page's pager follows.
 */
public class IntegralMallCategroryAdapter extends BaseRecyclerAdapter<IntegralMallProductTypeModel, IntegralMallTablayoutViewHold> {
    private final AdapterClickListener<IntegralMallProductTypeModel> adapterClickListener;
    /**
     * Index of the selected tab, starting at the first one; it is not checked against the list
     * size here.
     */
    private int selectPosition = 0;

    public IntegralMallCategroryAdapter(AdapterClickListener<IntegralMallProductTypeModel> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws all rows rather than just the old and new one, because each row compares its own
        // position with the selection while binding.
        notifyDataSetChanged();
    }

    @Override
    protected IntegralMallTablayoutViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return IntegralMallTablayoutViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(IntegralMallTablayoutViewHold view, final IntegralMallProductTypeModel item, final int position) {
        view.bind(item, position, selectPosition);
        view.setOnClickListener(v -> {
            // The selection moves before the listener runs, so a listener reading
            // getSelectPosition already sees the tapped tab.
            setSelectPosition(position);
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, item);
            }
        });
    }
}
