/*
 * Binds each coupon into a generated holder and reports taps by position only, so the page looks
 * the coupon up in its own data; taps do nothing until a listener is set.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.SvipReceiveViewHold;
import com.syravo.xg.adapters.viewholder.SvipReceiveViewHold_;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageResponse;

/**
 * SVIP coupons; a tap asks to claim the coupon at that position.
 */
public class SvipReceiveCouponAdapter extends BaseRecyclerAdapter<GetPurchaseSvipPageResponse.SvipCouponsBean, SvipReceiveViewHold> {
    /**
     * Read when a tap happens, so it may be set before or after the list is shown.
     */
    private SvipSelectLevelListener svipSelectLevelListener;

    public interface SvipSelectLevelListener {
        void setOnSvipSelectLevelListener(int position);
    }

    public void setSvipSelectLevelListener(SvipSelectLevelListener svipSelectLevelListener) {
        this.svipSelectLevelListener = svipSelectLevelListener;
    }

    @Override
    protected SvipReceiveViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return SvipReceiveViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(SvipReceiveViewHold view, GetPurchaseSvipPageResponse.SvipCouponsBean item, final int position) {
        view.bind(item);
        view.setOnClickListener(v -> {
            if (svipSelectLevelListener != null) {
                // Passes the position captured when this row was last bound.
                svipSelectLevelListener.setOnSvipSelectLevelListener(position);
            }
        });
    }
}
