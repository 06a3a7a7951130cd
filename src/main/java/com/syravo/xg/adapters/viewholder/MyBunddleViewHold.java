/*
 * Wraps a Banner carousel. afterView creates a BannerUtil for the inflated banner, with a circle
 * indicator aligned right. Each bind sizes the banner from the display width and starts it with ad
 * or picture items. bind and setBannerListener use bannerUtil directly, so both must follow
 * afterView. endBnanner stops the carousel and does nothing before afterView.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.models.AdBrandModel;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.utils.BannerUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图view
 */
public class MyBunddleViewHold extends LinearLayout {
    private Context mContext;

    Banner mBanner;

    void afterView() {
        bannerUtil = new BannerUtil(mContext, mBanner);
        bannerUtil.initBanner();
        bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
    }

    public void setBannerListener(OnBannerListener onBannerListener) {
        bannerUtil.setOnBannerListener(onBannerListener);
    }

    public MyBunddleViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public MyBunddleViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Null until afterView creates it, which is why endBnanner checks it first.
     */
    private BannerUtil bannerUtil;

    /**
     * Both overloads copy their list into a List<BaseObjectBanner>, since Java generics will not
     * accept a List of a subtype in its place. The argument order tells the two overloads apart.
     */
    public void bind(List<AdBrandModel> data, int mDisplayWidth) {
        bannerUtil.setBannerHeight(mDisplayWidth);
        List<BaseObjectBanner> mBaseObjectBannerList = new ArrayList<>();
        mBaseObjectBannerList.addAll(data);
        bannerUtil.startBanner(mBaseObjectBannerList);
    }

    public void bind(int mDisplayWidth, List<PictureModel> list) {
        bannerUtil.setBannerHeight(mDisplayWidth);
        List<BaseObjectBanner> mBaseObjectBannerList = new ArrayList<>();
        mBaseObjectBannerList.addAll(list);
        bannerUtil.startBanner(mBaseObjectBannerList);
    }

    public void endBnanner() {
        if (bannerUtil != null) {
            bannerUtil.endBanner();
        }
    }
}
