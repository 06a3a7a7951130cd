/*
 * Feeds a two-column staggered grid from the shared base list. A String item becomes a web header
 * row spanning both columns, and any other item a product card. loadEnable is passed to the header
 * on each bind, and setLoadEnable rebinds only the String rows so the header picks up the new flag
 * without the cards being redrawn.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.ShoppingMallItemViewHold;
import com.syravo.xg.adapters.viewholder.ShoppingMallWebviewViewHold;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.ShoppingMallDataMode;

/**
 * Mall product list on a two-column grid: an optional web header (the list's page URL, a string
 * item, spanning both columns), then one card per product; a tap on a card reports it.
 */
public class ShoppingMallAdapter extends BaseRecyclerAdapter<Object, View> {
    private static final int TYPE_WEB = 0;
    private static final int TYPE_PRODUCT = 1;

    protected final BaseActivity baseActivity;
    protected final AdapterClickListener adapterClickListener;
    private boolean loadEnable;

    public ShoppingMallAdapter(BaseActivity baseActivity, AdapterClickListener adapterClickListener) {
        this.baseActivity = baseActivity;
        this.adapterClickListener = adapterClickListener;
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
        // Walks the whole list and notifies only the positions that hold a String.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof String) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item's class, so a String at any position becomes a web
        // row.
        return list.get(position) instanceof String ? TYPE_WEB : TYPE_PRODUCT;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_WEB) {
            ShoppingMallWebviewViewHold view = new ShoppingMallWebviewViewHold(parent.getContext());
            // Full span makes the header cover both columns; this layout parameter only takes
            // effect under a StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            view.setLayoutParams(params);
            return view;
        }
        return new ShoppingMallItemViewHold(parent.getContext());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindView(View view, final Object item, final int position) {
        if (view instanceof ShoppingMallWebviewViewHold) {
            ((ShoppingMallWebviewViewHold) view).bind((String) item, loadEnable);
        } else if (view instanceof ShoppingMallItemViewHold) {
            ((ShoppingMallItemViewHold) view).bind((ShoppingMallDataMode) item);
            // The listener gets the position and the raw item, and a null listener ignores taps.
            view.setOnClickListener(v -> {
                if (adapterClickListener != null) {
                    adapterClickListener.setOnItemClickListener(position, item);
                }
            });
        }
    }
}
