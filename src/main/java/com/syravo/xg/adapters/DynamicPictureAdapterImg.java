/*
 * Shows each product picture of a dynamic in a plain ImageView whose height is a third of the
 * screen width, loading the picture through ImageLoader. The adapter keeps its own copy of the
 * product list, so a tap can pass the whole set along with the tapped index.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.DynamicImageItemClickListener;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemProductResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * Product pictures of a dynamic in a three-column grid. A tap hands all the products and the
 * tapped index to the listener.
 */
public class DynamicPictureAdapterImg extends BaseRecyclerAdapter<GetMemberDynamicItemProductResponse, ImageView> {
    private final DynamicImageItemClickListener itemClickListener;
    private final ArrayList<GetMemberDynamicItemProductResponse> products;

    public DynamicPictureAdapterImg(DynamicImageItemClickListener itemClickListener, List<GetMemberDynamicItemProductResponse> products) {
        this.itemClickListener = itemClickListener;
        // Copies the caller's list, so later changes to that list do not change what taps report;
        // a null list becomes an empty one. Taps report this copy, not the base adapter's item
        // list.
        this.products = products == null ? new ArrayList<>() : new ArrayList<>(products);
    }

    @Override
    protected ImageView onCreateItemView(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Height is a third of the screen width to match three columns: on a 1080-pixel-wide
        // screen each cell is 360 pixels tall, while MATCH_PARENT makes the width fill its column.
        int size = Tool.getScreenWidth(parent.getContext()) / 3;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Padding of 4 raw pixels, not dp, leaves a small gap between neighbouring pictures;
        // CENTER_CROP fills the cell without distortion by cropping what overflows.
        view.setPadding(4, 4, 4, 4);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    protected void onBindView(ImageView view, GetMemberDynamicItemProductResponse product, final int position) {
        ImageLoader.loadImage(product.getProductPic(), view);
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position from this bind indexes the copied products list that is handed
                // over.
                itemClickListener.onItemClick(products, position);
            }
        });
    }
}
