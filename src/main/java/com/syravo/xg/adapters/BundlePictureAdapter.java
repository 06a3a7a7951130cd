/*
 * The rolling pager asks getCount and then getView for each page. Each page is a new ImageView
 * that fills the page and stretches the picture to fit. setPicture swaps the whole list and
 * refreshes the pager.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of promotion pictures; a tap hands the tapped picture to the listener.
 */
public class BundlePictureAdapter extends StaticPagerAdapter {
    private Context mContext;
    private List<BundlePictureResponse> mList = new ArrayList<>();
    private AdapterClickListener adapterClickListener;

    public BundlePictureAdapter(Context context, AdapterClickListener adapterClickListener) {
        mContext = context;
        this.adapterClickListener = adapterClickListener;
    }

    public void setPicture(List<BundlePictureResponse> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the picture to the page size without keeping its proportions.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadBundleImg(mList.get(position).getPic(), view);
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                // The picture is read from the list when tapped, so it reflects the list at tap
                // time, not at creation.
                adapterClickListener.setOnViewClickListener(mList.get(position));
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
