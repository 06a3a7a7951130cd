/*
 * Builds each row with PresellViewHold_ and hands the row the order, the page's listener and its
 * position. The row itself wires the pay and cancel buttons to the listener.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.PresellViewHold;
import com.syravo.xg.adapters.viewholder.PresellViewHold_;
import com.syravo.xg.network.models.responses.DepositOrderListResponse;

/**
 * Deposit (presale) orders; each row's pay and cancel buttons call back the page.
 */
public class PresellAdapter extends BaseRecyclerAdapter<DepositOrderListResponse, PresellViewHold> {
    /**
     * Passed to every row without a null check at this level.
     */
    private final OnClickListener onClickListener;

    public interface OnClickListener {
        void onToPay(DepositOrderListResponse depositOrderListResponse);

        void onCancelOrder(DepositOrderListResponse depositOrderListResponse);
    }

    public PresellAdapter(Context context, OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected PresellViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return PresellViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(PresellViewHold view, DepositOrderListResponse item, int position) {
        // The row receives the listener on each bind, so a recycled row always calls back for its
        // current order.
        view.bind(item, onClickListener, position);
    }
}
