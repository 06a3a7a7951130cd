/*
 * Subclass of the order list adapter that turns its hooks into calls on ClickItemListener: row
 * taps, countdown timeouts, pay, cancel and presell navigation. setData with a map records which
 * combined orders the page has already cancelled, and onTimeout skips those so they are not
 * reported again.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.View;

import com.syravo.xg.network.models.responses.MyorderResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Unpaid orders, shown as in the order list. Orders whose combined id is in the page's cancel map
 * are not reported again when their countdown runs out.
 */
public class UnpaidAdapter extends MyorderAllNewAdapter {

    public interface ClickItemListener {
        void onClick(View view, int position);

        void timeourCancleorder(int position, String statu, String combineOrderId, String subOrderId);

        void payOrderListener(String combineOrderId, String payAmount, MyorderResponse myorderModel);

        void cancleOrder(String statu, String combineOrderId, String subOrderId);

        void gotoPresell();
    }

    /**
     * Must be non-null: every hook calls it without a check.
     */
    private final ClickItemListener clickItemListener;
    /**
     * Keys are combined order ids and only the keys are read. It starts empty, so every timeout is
     * reported until setData supplies a map.
     */
    private HashMap<String, String> hashCancle = new HashMap<>();

    public UnpaidAdapter(Context context, List<Object> list, ClickItemListener clickItemListener) {
        super(context, list, null);
        this.clickItemListener = clickItemListener;
    }

    public void setData(List<Object> data, HashMap<String, String> hashCancle) {
        // The map is stored first so it is in place before setData(data) resets the rows.
        this.hashCancle = hashCancle;
        setData(data);
    }

    @Override
    protected void onItemClick(View view, int position, MyorderResponse order) {
        clickItemListener.onClick(view, position);
    }

    @Override
    protected void onTimeout(int position, String status, String subOrderId, String combineOrderId) {
        if (!hashCancle.containsKey(combineOrderId)) {
            // The listener takes the combined id before the sub-order id, the reverse of this
            // hook's parameter order.
            clickItemListener.timeourCancleorder(position, status, combineOrderId, subOrderId);
        }
    }

    @Override
    protected void pay(String combineOrderId, MyorderResponse order) {
        clickItemListener.payOrderListener(combineOrderId, order.getPayAmount(), order);
    }

    @Override
    protected void cancel(String status, String combineOrderId, String subOrderId) {
        clickItemListener.cancleOrder(status, combineOrderId, subOrderId);
    }

    @Override
    protected void gotoPresell() {
        clickItemListener.gotoPresell();
    }
}
