/*
 * Lists reminded activities through the shared base adapter: each row is inflated from the
 * reminder layout and filled with the model's area picture and product name. The current time
 * string is only held through a setter and a getter for callers. The click listener is protected
 * so subclasses can reach it, and this class binds no click handler itself.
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
 * Activities the member asked to be reminded of: picture and name.
 */
public class RemindSaleAdapter extends BaseRecyclerAdapter<RemindSaleModel, View> {
    protected final AdapterClickListener<RemindSaleModel> adapterClickListener;
    private String currentTime;

    public RemindSaleAdapter(AdapterClickListener<RemindSaleModel> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_sale, parent, false);
    }

    @Override
    protected void onBindView(View view, final RemindSaleModel item, int position) {
        // The picture comes from the area URL field, and the same layout serves
        // RemindSaleSingleAdapter.
        ImageLoader.loadImage(item.getAreaUrl(), (ImageView) view.findViewById(R.id.iv_remind_pic));
        ((TextView) view.findViewById(R.id.tv_remind_name)).setText(item.getProductName());
    }
}
