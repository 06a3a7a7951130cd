/*
 * Points page list where an IntegralMallResponseModel item becomes a header holding a horizontal
 * nested list of mall products, and any other item is bound as a points record. The header's
 * "more" title and each nested product report through the page's IntegralClickListener, which may
 * be null. The nested list gets a new adapter built from the header's data on every bind.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.IntegralMallItemViewHold;
import com.syravo.xg.adapters.viewholder.IntegralMallItemViewHold_;
import com.syravo.xg.adapters.viewholder.IntegralViewHold;
import com.syravo.xg.adapters.viewholder.IntegralViewHold_;
import com.syravo.xg.interfaces.IntegralClickListener;
import com.syravo.xg.models.IntegralMallModel;
import com.syravo.xg.network.models.responses.IntegralDtlResponse;
import com.syravo.xg.network.models.responses.IntegralMallResponseModel;

/**
 * Points page: an optional header with the points-mall products (a tap opens the product, the
 * title opens the mall), then one row per points record.
 */
public class IntegralAdapter extends BaseRecyclerAdapter<Object, View> {
    private static final int TYPE_MALL = 0;
    private static final int TYPE_RECORD = 1;

    private final IntegralClickListener integralClickListener;

    public IntegralAdapter(IntegralClickListener integralClickListener) {
        this.integralClickListener = integralClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the mall response class gives the header type; every other item is cast to
        // IntegralDtlResponse when bound, so the list should hold nothing else.
        return list.get(position) instanceof IntegralMallResponseModel ? TYPE_MALL : TYPE_RECORD;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MALL) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_mall_header, parent, false);
        }
        return IntegralViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        // The holder class chosen in onCreateItemView tells the two types apart, so the header
        // code below runs only for the inflated header layout.
        if (view instanceof IntegralViewHold) {
            ((IntegralViewHold) view).bind((IntegralDtlResponse) item, position);
            return;
        }
        view.findViewById(R.id.tv_integral_mall_more).setOnClickListener(v -> {
            if (integralClickListener != null) {
                integralClickListener.setOnIntegralMall();
            }
        });
        RecyclerView rvProducts = view.findViewById(R.id.rv_integral_mall);
        // A fresh layout manager and adapter are set on each bind of the header, replacing the
        // previous ones, so the nested list always shows the current header item's products.
        rvProducts.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        BaseRecyclerAdapter<IntegralMallModel, IntegralMallItemViewHold> productAdapter = new BaseRecyclerAdapter<IntegralMallModel, IntegralMallItemViewHold>() {
            @Override
            protected IntegralMallItemViewHold onCreateItemView(ViewGroup parent, int viewType) {
                return IntegralMallItemViewHold_.build(parent.getContext());
            }

            @Override
            protected void onBindView(IntegralMallItemViewHold itemView, IntegralMallModel model, int index) {
                itemView.bind(model);
            }
        };
        // Only the product model is reported; the nested view and index are dropped.
        productAdapter.setItemClickListener((v, model, index) -> {
            if (integralClickListener != null) {
                integralClickListener.setOnIntegralMallItem(model);
            }
        });
        // Filled before setAdapter, so the items are already in place when the nested list first
        // lays out.
        productAdapter.addAllNotUpdate(((IntegralMallResponseModel) item).getData());
        rvProducts.setAdapter(productAdapter);
    }
}
