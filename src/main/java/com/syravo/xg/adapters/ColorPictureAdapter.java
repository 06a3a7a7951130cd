/*
 * The adapter only holds the sale type and listener and hands both to the view holder, which
 * decides the look and handles taps. Changing the sale type rebinds every row.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.ColorPictureViewHold;
import com.syravo.xg.adapters.viewholder.ColorPictureViewHold_;
import com.syravo.xg.interfaces.OnColorSelectListener;
import com.syravo.xg.models.ColorModle;

/**
 * Colour pictures of a product; the sale type decides how each colour shows, and a tap reports
 * the colour to the listener.
 */
public class ColorPictureAdapter extends BaseRecyclerAdapter<ColorModle, ColorPictureViewHold> {
    private final OnColorSelectListener onColorSelectListener;
    /**
     * Null until setSaleType is called and passed to bind as it is.
     */
    private String saleType;

    public ColorPictureAdapter(OnColorSelectListener onColorSelectListener) {
        this.onColorSelectListener = onColorSelectListener;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
        // All rows are rebound, since the sale type applies to every colour.
        notifyDataSetChanged();
    }

    @Override
    protected ColorPictureViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return ColorPictureViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(ColorPictureViewHold view, ColorModle item, int position) {
        view.bind(item, position, saleType, onColorSelectListener);
    }
}
