/*
 * Binds daily recommendation products into generated holders, each given the clearance listener so
 * its inner controls can report. Row taps go through the base adapter's item click hook to
 * dailyRecommendationClick with position and product. The first page comes from the constructor
 * and later pages are appended with addMoreData.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.FaultClearRecommendationItemViewhold;
import com.syravo.xg.adapters.viewholder.FaultClearRecommendationItemViewhold_;
import com.syravo.xg.interfaces.FaultCode2ClearanceAdapterClickListener;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductProductResponse;

import java.util.List;

/**
 * Products of the daily recommendation row; more pages are appended with addMoreData.
 */
public class FaultClearDailyRecommendationItemAdapter extends BaseRecyclerAdapter<GetSingleProductActivityProductProductResponse, FaultClearRecommendationItemViewhold> {
    private final FaultCode2ClearanceAdapterClickListener adapterClickListener;

    public FaultClearDailyRecommendationItemAdapter(Context context, List<GetSingleProductActivityProductProductResponse> products,
                                                    FaultCode2ClearanceAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
        // The lambda calls the listener without a null check, so a null listener fails on the
        // first row tap, not at construction.
        setItemClickListener((view, item, position) -> adapterClickListener.dailyRecommendationClick(position, item));
        if (products != null) {
            // Written straight into the base list with no change notification; during construction
            // no view is observing the adapter yet.
            list.addAll(products);
        }
    }

    public void addMoreData(List<GetSingleProductActivityProductProductResponse> products) {
        // Appends after the rows already held, through the base class's addAll.
        addAll(products);
    }

    @Override
    protected FaultClearRecommendationItemViewhold onCreateItemView(ViewGroup parent, int viewType) {
        return FaultClearRecommendationItemViewhold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(FaultClearRecommendationItemViewhold view, GetSingleProductActivityProductProductResponse item, int position) {
        view.bind(item, adapterClickListener);
    }
}
