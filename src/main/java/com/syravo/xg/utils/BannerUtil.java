/*
 * Wraps a Banner view. initBanner sets its image loader, a three-second page delay and auto-play.
 * startBanner and resertBanner copy the given items into a list this class owns and hand that list
 * to the banner. endBanner stops auto-play and releases the banner.
 */
package com.syravo.xg.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a banner and pages it through the app's banner items.
 */
public class BannerUtil {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final int DELAY_TIME = 3000;
    private final Banner banner;
    private final List<BaseObjectBanner> bannerList = new ArrayList<>();

    public BannerUtil(Context context, Banner banner) {
        this.banner = banner;
    }

    /**
     * Shows each item's picture (its getPic()) with Glide.
     */
    public void initBanner() {
        initBanner(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object item, ImageView imageView) {
                // Items are turned into a picture URL by pictureOf, then drawn center-cropped with
                // the default image as placeholder.
                ImageLoader.loadBundleImg(pictureOf(item), imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return new ImageView(context);
            }
        });
    }

    public void initBanner(ImageLoaderInterface imageLoader) {
        banner.setImageLoader(imageLoader);
        banner.setDelayTime(DELAY_TIME);
        banner.isAutoPlay(true);
    }

    /**
     * A String item is taken as the URL itself. Any other item needs a public no-argument getPic()
     * returning a String; otherwise the result is null. A null item also gives null, since its
     * getClass throws a NullPointerException that the catch takes, as does a getPic result that
     * isn't a String.
     */
    private static String pictureOf(Object item) {
        if (item instanceof String) return (String) item;
        try {
            return (String) item.getClass().getMethod("getPic").invoke(item);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public void setBannerStyle(int style) {
        banner.setBannerStyle(style);
    }

    public void setIndicatorGravity(int gravity) {
        banner.setIndicatorGravity(gravity);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        banner.setOnBannerListener(listener);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        banner.setOnPageChangeListener(listener);
    }

    /**
     * Sets the banner's height in px.
     */
    public void setBannerHeight(int height) {
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // With no layout params yet, the height is left as it is.
        if (params != null) {
            params.height = height;
            banner.setLayoutParams(params);
        }
    }

    public void startBanner(List<BaseObjectBanner> list) {
        // The banner is handed this owned list, so getBannerList returns the items being shown.
        bannerList.clear();
        bannerList.addAll(list);
        banner.setImages(bannerList).start();
    }

    /**
     * Shows other items in place of the current ones.
     */
    public void resertBanner(List<BaseObjectBanner> list) {
        bannerList.clear();
        bannerList.addAll(list);
        // update swaps the new items into the running banner instead of starting it again.
        banner.update(bannerList);
    }

    public List<BaseObjectBanner> getBannerList() {
        return bannerList;
    }

    public View getCurturnView() {
        return banner.getCurturnView();
    }

    public void endBanner() {
        banner.stopAutoPlay();
        banner.releaseBanner();
    }
}
