/*
 * Lists single-product reminders with the same row layout as RemindSaleAdapter, but over a list
 * typed as Object, so each item is cast to RemindSaleModel when it is bound. A row tap passes its
 * position and model to the optional click listener.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.RemindSaleModel;
import com.syravo.xg.utils.ImageLoader;

/**
 * Single products the member asked to be reminded of; a tap opens the product.
 */
public class RemindSaleSingleAdapter extends BaseRecyclerAdapter<Object, View> {
    private final AdapterClickListener<RemindSaleModel> adapterClickListener;
    private String currentTime;

    public RemindSaleSingleAdapter(AdapterClickListener<RemindSaleModel> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_sale, parent, false);
    }

    @Override
    protected void onBindView(View view, Object object, final int position) {
        // Any other kind of object in the list makes this cast throw ClassCastException.
        final RemindSaleModel item = (RemindSaleModel) object;
        ImageLoader.loadImage(item.getAreaUrl(), (ImageView) view.findViewById(R.id.iv_remind_pic));
        ((TextView) view.findViewById(R.id.tv_remind_name)).setText(item.getProductName());
        // With a null listener the tap does nothing.
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, item);
            }
        });
    }
}
