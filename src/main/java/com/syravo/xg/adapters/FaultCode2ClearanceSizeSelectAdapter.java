/*
 * Holds the clearance filter's size items, each carrying its own selected flag. A tap flips that
 * flag, rebinds only the tapped view and reports the item and its position; the page can then call
 * updateAllNoSelct to clear the other sizes, which rebinds every row. Selection lives in the
 * items, not in the adapter, so it survives rebinding.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.BreakCodePreferenceSizeSelectViewHold;
import com.syravo.xg.interfaces.BreakCodePreferentialSizeAdapterClickListener;
import com.syravo.xg.models.BreakCodePreferentialSizeItem;

/**
 * Size choices of the clearance filter. A tap toggles the size and reports it with its position;
 * the page decides which others to clear.
 */
public class FaultCode2ClearanceSizeSelectAdapter extends BaseRecyclerAdapter<BreakCodePreferentialSizeItem, BreakCodePreferenceSizeSelectViewHold> {
    private final BreakCodePreferentialSizeAdapterClickListener clickListener;

    public FaultCode2ClearanceSizeSelectAdapter(BreakCodePreferentialSizeAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Clears every size but the given one and rebinds the list.
     */
    public void updateAllNoSelct(BreakCodePreferentialSizeItem keep) {
        for (BreakCodePreferentialSizeItem item : list) {
            // keep is matched by reference first, then by id, so another object with the same id
            // also keeps its flag; getId() must not be null when keep is given. Example: ids 1, 2,
            // 3 with keep id 2 clears 1 and 3 and leaves 2 as it was; a null keep clears all.
            if (item != keep && (keep == null || !item.getId().equals(keep.getId()))) {
                item.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public void updateAllNoSelct() {
        // Clears every size, including one currently selected.
        updateAllNoSelct(null);
    }

    @Override
    protected BreakCodePreferenceSizeSelectViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return new BreakCodePreferenceSizeSelectViewHold(parent.getContext());
    }

    @Override
    protected void onBindView(BreakCodePreferenceSizeSelectViewHold view, final BreakCodePreferentialSizeItem item, final int position) {
        view.bind(item);
        view.setOnClickListener(v -> {
            // Flips and rebinds this view alone instead of notifying the adapter, so the change
            // shows at once; other sizes stay as they were until the page clears them.
            item.setSelect(!item.isSelect());
            view.bind(item);
            if (clickListener != null) {
                clickListener.onSizeClick(item, position);
            }
        });
    }
}
