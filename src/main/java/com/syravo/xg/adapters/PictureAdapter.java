/*
 * Builds a fresh full-size, center-cropped ImageView for each banner page and loads its picture.
 * The page count is limited by pageSize, which starts at 0, so nothing is shown until setPageSize
 * gives a positive value.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.syravo.xg.interfaces.ShopListener;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop banner pages; a tap hands the page's picture address to the shop listener.
 */
public class PictureAdapter extends StaticPagerAdapter {
    private final ShopListener listener;
    /**
     * Replaced on each setPicture call, and used to create every page view.
     */
    private Context mContext;
    private List<PictureModel> mList = new ArrayList<>();
    /**
     * For example, pageSize 5 with 8 pictures gives 5 pages, and with 3 pictures gives 3 pages.
     */
    private int pageSize;

    public PictureAdapter(ShopListener listener, Context context) {
        this.listener = listener;
        this.mContext = context;
    }

    /**
     * Does not call notifyDataSetChanged itself.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPicture(List<PictureModel> list, Context context) {
        mContext = context;
        // A null list becomes an empty one. Any other list is kept by reference.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The address is read once, when the page view is built, and the tap reports that same
        // address.
        final String pic = mList.get(position).getPic();
        ImageLoader.loadImage(pic, view);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.itemClick(pic);
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return Math.min(pageSize, mList.size());
    }
}
