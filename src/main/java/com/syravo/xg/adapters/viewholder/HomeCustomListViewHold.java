/*
 * Binds one custom group to the row. The product adapter and its horizontal layout manager are
 * made on the first bind and kept, so later binds only replace the click target and the product
 * list.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.adapters.HomeCustomHoAdapter;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.utils.ImageLoader;

/**
 * Custom brand group on the home page: its entry picture over a horizontal row of its products.
 * A tap on the picture opens the group through the home listener.
 */
public class HomeCustomListViewHold extends LinearLayout {
    ImageView imgEntrypic;
    RecyclerView mRecyclerView;
    private HomeCustomHoAdapter productAdapter;

    public HomeCustomListViewHold(Context context) {
        super(context);
    }

    public HomeCustomListViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(final CustomListResponse model, final int position, final HomeAdapterListener listener) {
        ImageLoader.loadImage(model.getEntryPic(), imgEntrypic);
        // Each bind sets a new click listener in place of the old one, so a tap reports the
        // position and model of the latest bind; a null listener makes the tap do nothing.
        imgEntrypic.setOnClickListener(v -> {
            if (listener != null) {
                listener.setOnItemClick(position, model);
            }
        });
        // A null productAdapter marks the first bind; without this check every bind would attach a
        // new adapter and layout manager.
        if (productAdapter == null) {
            productAdapter = new HomeCustomHoAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(productAdapter);
        }
        // Cleared first so a reused row drops the previous group's products; a null product list
        // leaves the row with none.
        productAdapter.clear();
        if (model.getProductList() != null) {
            productAdapter.addAll(model.getProductList());
        }
    }
}
