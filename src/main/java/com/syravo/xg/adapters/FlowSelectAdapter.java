/*
 * Builds one generated row per specification and hands every row the same wrapped selection
 * listener and the shared hashPosition map, which the row reads to mark the chosen value.
 * Selections and cancellations from any row are forwarded unchanged to the page's listener.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.FlowSelectViewHold;
import com.syravo.xg.adapters.viewholder.FlowSelectViewHold_;
import com.syravo.xg.interfaces.OnSelectListener;
import com.syravo.xg.models.ColorModle;
import com.syravo.xg.models.StandardMapModle;

import java.util.HashMap;

/**
 * One row per specification (size, colour...) with its values as tags. hashPosition maps each
 * specification's property id to the chosen value, so rows show the current choice.
 */
public class FlowSelectAdapter extends BaseRecyclerAdapter<StandardMapModle, FlowSelectViewHold> {
    private final FlowSelectViewHold.OnSelectListener rowListener;
    /**
     * Held by reference, not copied, so changes the caller makes to the map show at the next bind;
     * not final because setHashPosition may replace it.
     */
    private HashMap<Integer, String> hashPosition;

    public FlowSelectAdapter(final OnSelectListener onSelectListener, HashMap<Integer, String> hashPosition) {
        this.hashPosition = hashPosition;
        // The wrapper forwards without a null check, so onSelectListener must be non-null by the
        // time any row reports a selection.
        this.rowListener = new FlowSelectViewHold.OnSelectListener() {
            @Override
            public void onSelected(int position, StandardMapModle name, ColorModle value) {
                onSelectListener.onSelected(position, name, value);
            }

            @Override
            public void cancleSelect(StandardMapModle standardMapModle) {
                onSelectListener.cancleSelect(standardMapModle);
            }
        };
    }

    public void setHashPosition(HashMap<Integer, String> hashPosition) {
        // Replacing the map does not rebind anything; rows already on screen show the new choices
        // only after the adapter is notified.
        this.hashPosition = hashPosition;
    }

    @Override
    protected FlowSelectViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return FlowSelectViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(FlowSelectViewHold view, StandardMapModle item, int position) {
        view.bind(item, rowListener, hashPosition);
    }
}
