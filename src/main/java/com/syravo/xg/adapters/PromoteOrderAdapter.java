/*
 * Builds one PromoteOrderViewHold per order, binds the order with its position and reports a tap
 * on the row.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.PromoteOrderViewHold;
import com.syravo.xg.adapters.viewholder.PromoteOrderViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.GetSubMemberHistoryOrderListItemResponse;

/**
 * Orders of promoted members; a tap on a row reports it to the page.
 */
public class PromoteOrderAdapter extends BaseRecyclerAdapter<GetSubMemberHistoryOrderListItemResponse, PromoteOrderViewHold> {
    /**
     * May be null; a tap then does nothing.
     */
    private final AdapterClickListener<GetSubMemberHistoryOrderListItemResponse> adapterClickListener;

    public PromoteOrderAdapter(AdapterClickListener<GetSubMemberHistoryOrderListItemResponse> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected PromoteOrderViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return PromoteOrderViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(PromoteOrderViewHold view, final GetSubMemberHistoryOrderListItemResponse item, final int position) {
        // The row view receives the position along with the order.
        view.bind(item, position);
        // Reports the position captured at bind time together with the order.
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, item);
            }
        });
    }
}
