/*
 * Builds each message row from a generated holder, binds the message into it and forwards taps
 * with the row position and the message to the AdapterClickListener given at construction.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.SystemMsgViewHold;
import com.syravo.xg.adapters.viewholder.SystemMsgViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.AppMessageModel;

/**
 * System messages; a tap on a message reports it to the page.
 */
public class SysmessageAdapter extends BaseRecyclerAdapter<AppMessageModel, SystemMsgViewHold> {
    private final AdapterClickListener<AppMessageModel> adapterClickListener;

    public SysmessageAdapter(AdapterClickListener<AppMessageModel> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected SystemMsgViewHold onCreateItemView(ViewGroup parent, int viewType) {
        SystemMsgViewHold row = SystemMsgViewHold_.build(parent.getContext());
        // Full-width, wrap-content RecyclerView params make each row span the list and size to its
        // content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected void onBindView(SystemMsgViewHold view, final AppMessageModel item, final int position) {
        view.bind(item);
        view.setOnClickListener(v -> {
            // A null listener is allowed; the row still binds and taps are then ignored.
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, item);
            }
        });
    }
}
