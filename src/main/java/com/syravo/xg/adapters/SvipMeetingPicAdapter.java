/*
 * Pager adapter that makes a fresh full-size ImageView for each page, stretches the ad picture
 * over it with FIT_XY and hands the page's ad to SeckillListener.bundleClickListener on tap;
 * setPicture swaps the whole list and refreshes the pager.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.syravo.xg.interfaces.SeckillListener;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.views.widget.SvipRollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of SVIP venue ads; a tap hands the ad to the listener.
 */
public class SvipMeetingPicAdapter extends StaticPagerAdapter {
    private final Context mContext;
    private final SeckillListener listener;
    /**
     * Never null: setPicture turns a null list into an empty one, so getCount returns 0 and no
     * page is built.
     */
    private List<AdBrandListModel> mList = new ArrayList<>();

    public SvipMeetingPicAdapter(SvipRollPagerView rollPagerView, Context context, SeckillListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void setPicture(List<AdBrandListModel> list) {
        // The given list itself is kept, not copied, so the caller's later changes to it show up
        // here.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadBundleImg(mList.get(position).getPic(), view);
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The ad is looked up at tap time from the current list by the captured position.
                listener.bundleClickListener(mList.get(position));
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
