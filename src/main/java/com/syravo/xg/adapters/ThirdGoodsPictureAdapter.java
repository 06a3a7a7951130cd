/*
 * Supplies image pages to a looping picture carousel built on StaticPagerAdapter. setPicture
 * stores the picture models and makes one full-size ImageView for each model. instantiateItem then
 * maps each pager page onto one of those views by taking the page index modulo the picture count,
 * loads the picture address into the view and wires a tap to the ShopListener. getCount reports
 * pageSize rather than the picture count, so a few views cover many pages. curturnPosition is
 * shared state written by getView, instantiateItem and the click handler, and read through
 * getCurturnPosition.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.syravo.xg.interfaces.ShopListener;
import com.syravo.xg.models.ThirdPictureModel;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 轮播适配器
 */
public class ThirdGoodsPictureAdapter extends StaticPagerAdapter {

    /**
     * setPicture stores the caller's list object itself, and its size drives every modulo below.
     */
    private List<ThirdPictureModel> mList = new ArrayList<>();
    private int pageSize = 1000;
    private int curturnPosition = 0;
    /**
     * Reused ImageViews: one per picture, or a single placeholder when there are none. Lookups at
     * index 0 depend on this holding at least one view.
     */
    private List<ImageView> listviews = new ArrayList<>();
    private ShopListener adapterClickListener;

    public ThirdGoodsPictureAdapter() {

    }

    public ThirdGoodsPictureAdapter(ShopListener adapterClickListener, Context context) {
        this.adapterClickListener = adapterClickListener;
        initListView(context);
    }

    public void setPicture(List<ThirdPictureModel> mList, Context context) {
        this.mList = mList;
        listviews.clear();

        for (int i = 0; i < this.mList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            listviews.add(imageView);
        }
        // An empty picture list still leaves one placeholder view, so index 0 lookups have a
        // target.
        if (listviews.isEmpty()) {
            initListView(context);
        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageView;
        if (mList.size() > 0) {
            // Folds the large pager index onto a picture index; with 3 pictures, page 7 gives 7 %
            // 3 = 1.
            position = position % mList.size();
            curturnPosition = position;
            imageView = listviews.get(position);
        } else {
            imageView = listviews.get(0);
        }
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {


        return pageSize;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (mList.size() > 0) {
            curturnPosition = position % mList.size();
            if (listviews.size() > curturnPosition) {
                // Each view is reused for many page indices, so it is detached from its previous
                // parent before being added again; addView rejects a view that already has a
                // parent.
                if (listviews.get(curturnPosition).getParent() != null) {
                    ((ViewPager) listviews.get(curturnPosition).getParent()).removeView(listviews.get(curturnPosition));
                }
                ImageView imageView = listviews.get(curturnPosition);
                // Backslashes are stripped from the picture address before it is loaded.
                ImageLoader.loadImageAuto(mList.get(curturnPosition).getPic().replace("\\",""), imageView);
                container.addView(listviews.get(curturnPosition), 0);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recomputed on tap because other pages may have overwritten
                        // curturnPosition since this page was created.
                        curturnPosition = position % mList.size();

                        if (adapterClickListener != null && mList.size() > 0) {


                            adapterClickListener.recommendClick("", "");
                        }


                    }
                });
                return listviews.get(curturnPosition);
            } else {
                // When there are fewer views than pictures, the first view is detached and
                // returned without being added to the container.
                if (listviews.get(0).getParent() != null) {
                    ((ViewPager) listviews.get(0).getParent()).removeView(listviews.get(0));
                }
                return listviews.get(0);
            }

        }
        return listviews.get(0);

    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        notifyDataSetChanged();
    }

    public int getCurturnPosition() {
        return curturnPosition;
    }

    public int getmListSize() {
        return mList.size();
    }
    /**
     * Clears the list object that setPicture received, so the caller's list is emptied too; the
     * views in listviews are kept.
     */
    public void recyclerResource() {
        mList.clear();
    }


    /**
     * Replaces all views with one blank full-size placeholder. Used by the listener constructor,
     * and by setPicture when the list is empty.
     */
    void initListView(Context context) {
        listviews.clear();

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);


        listviews.add(imageView);

    }
}
