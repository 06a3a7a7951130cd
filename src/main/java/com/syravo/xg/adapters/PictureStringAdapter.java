/*
 * Builds 60 dp square thumbnails in code, loads each path and reports taps with the adapter's own
 * copy of the path list. The cells shown come from the base list, while taps report paths, so both
 * must hold the same entries in the same order for the index to match.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.ImageItemClickListener;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of a list of picture paths. A tap hands the whole path list and the tapped index to the listener, which shows
 * them large.
 */
public class PictureStringAdapter extends BaseRecyclerAdapter<String, ImageView> {
    private final ImageItemClickListener itemClickListener;
    /**
     * Kept apart from the base list and used only for the tap callback.
     */
    private final ArrayList<String> paths;

    public PictureStringAdapter(ImageItemClickListener itemClickListener, List<String> paths) {
        this.itemClickListener = itemClickListener;
        // A null list becomes empty. A copy is taken so later changes to the caller's list are not
        // reported.
        this.paths = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
    }

    @Override
    protected ImageView onCreateItemView(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Converts 60 dp to pixels for the cell's width and height.
        int size = Utils.dip2px(parent.getContext(), 60);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // setMargins takes pixels, so these 4 px margins do not scale with screen density.
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    protected void onBindView(ImageView view, String path, final int position) {
        ImageLoader.loadImage(path, view);
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Reports the position captured at bind time.
                itemClickListener.onItemClick(paths, position);
            }
        });
    }
}
