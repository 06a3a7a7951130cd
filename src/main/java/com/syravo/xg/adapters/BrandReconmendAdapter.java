/*
 * Each row inflates the shared single-picture layout and loads the model's picture URL into it;
 * nothing else is bound.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.models.BrandRecomendModel;
import com.syravo.xg.utils.ImageLoader;

/**
 * Recommended brand activities under a product: one picture each. The page sets the click listener.
 */
public class BrandReconmendAdapter extends BaseRecyclerAdapter<BrandRecomendModel, View> {

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        // The same one-picture row layout is used by BrandGroupListAdapter for its poster.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_row, parent, false);
    }

    @Override
    protected void onBindView(View view, BrandRecomendModel item, int position) {
        ImageLoader.loadImage(item.getPic(), (ImageView) view.findViewById(R.id.iv_row_image));
    }
}
