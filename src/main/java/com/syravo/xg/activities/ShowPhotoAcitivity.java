/*
 * Pages through image paths full screen with a ViewPager whose adapter creates one ImageView per
 * page and removes it when the pager drops it. afterView reads the path list and the start
 * position from the intent, installs the adapter and a page listener, and keeps the index text in
 * step with the current page.
 */
package com.syravo.xg.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of the "imagepathList" extra full screen, from the one at "position"; a tap
 * closes it.
 */
public class ShowPhotoAcitivity extends BaseActivity {

    ViewPager viewPager;
    TextView tvIndex;

    private List<String> imagePaths = new ArrayList<>();

    void afterView() {
        // Without the extra, the empty list stays, so the pager has no pages.
        List<String> paths = (List<String>) getIntent().getSerializableExtra("imagepathList");
        if (paths != null) {
            imagePaths = paths;
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagePaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.loadImage(imagePaths.get(position), imageView);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // The index is also set directly, because onPageSelected does not fire when the requested
        // page is already current, as page 0 is at start.
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    /**
     * One-based for display: position 2 of 5 paths shows 3/5.
     */
    private void showIndex(int position) {
        tvIndex.setText((position + 1) + "/" + imagePaths.size());
    }
}
