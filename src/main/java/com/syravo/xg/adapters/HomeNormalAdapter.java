/*
 * Supplies a picture carousel for a rolling view pager, building one full-size ImageView per
 * BundlePictureResponse. Each constructor sets one of two click listeners, and a tap passes the
 * tapped picture item to whichever listener is set. setPicture replaces the backing list and tells
 * the pager to refresh.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.interfaces.HomeTaobaoListener;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeNormalAdapter extends StaticPagerAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 until setPicture is called.
     */
    private List<BundlePictureResponse> mList = new ArrayList<>();

    private HomeAdapterListener adapterClickListener;
    private HomeTaobaoListener homeTaobaoListener;

    public HomeNormalAdapter(Context context, HomeAdapterListener adapterClickListener) {
        mContext = context;
        this.adapterClickListener = adapterClickListener;
    }

    public HomeNormalAdapter(Context context, HomeTaobaoListener homeTaobaoListener) {
        mContext = context;
        this.homeTaobaoListener = homeTaobaoListener;
    }

    public void setPicture(List<BundlePictureResponse> list) {

        // Keeps the caller's list reference rather than copying it.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This later call overrides the CENTER_CROP set above, so images are stretched to fill the
        // view.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadBundleImg(mList.get(position).getPic(),view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each constructor sets only one listener, so in practice one branch fires. Both
                // are still checked for null.
                if (adapterClickListener != null) {
                    adapterClickListener.bundleClickListener(mList.get(position));
                }
                if (homeTaobaoListener != null) {
                    homeTaobaoListener.bundleClickListener(mList.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


}
