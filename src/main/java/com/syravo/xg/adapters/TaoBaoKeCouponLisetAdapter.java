/*
 * Binds each coupon into a generated holder and reports a tap on the whole row with its position
 * and coupon to the AdapterClickListener passed to the constructor; the page decides what taking
 * the coupon means.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.TaoBaokeCouponViewHold;
import com.syravo.xg.adapters.viewholder.TaoBaokeCouponViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.ThirdPartyProductBaseInfoCouponsModel;

/**
 * Coupons of a third-party (Taobao) product; a tap asks the page to take the coupon.
 */
public class TaoBaoKeCouponLisetAdapter extends BaseRecyclerAdapter<ThirdPartyProductBaseInfoCouponsModel, TaoBaokeCouponViewHold> {
    /**
     * May be null, in which case rows still bind but taps do nothing.
     */
    private final AdapterClickListener<ThirdPartyProductBaseInfoCouponsModel> adapterClickListener;

    public TaoBaoKeCouponLisetAdapter(AdapterClickListener<ThirdPartyProductBaseInfoCouponsModel> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected TaoBaokeCouponViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return TaoBaokeCouponViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(TaoBaokeCouponViewHold view, final ThirdPartyProductBaseInfoCouponsModel item, final int position) {
        view.bind(item);
        // Reset on each bind, so a recycled row reports the coupon and position it now shows.
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, item);
            }
        });
    }
}
