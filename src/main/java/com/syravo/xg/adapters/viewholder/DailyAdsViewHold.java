/*
 * Wraps a banner: afterView sets up the indicator style and placement once, and each bind sets the
 * play delay, the tap handler and the pictures to show.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.interfaces.DailyFragmentAdsClickListener;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.utils.BannerUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing ad banner; a tap hands the tapped ad to the page's listener.
 */
public class DailyAdsViewHold extends LinearLayout {
    private Context mContext;
    /**
     * Assigned by DailyAdsViewHold_ before it calls afterView; null until then.
     */
    Banner mBanner;
    private BannerUtil bannerUtil;

    public DailyAdsViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public DailyAdsViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Must run after mBanner is set and before bind, since bind uses the BannerUtil created here.
     */
    void afterView() {
        bannerUtil = new BannerUtil(mContext, mBanner);
        bannerUtil.initBanner();
        bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
    }

    public void bind(final List<AdBrandListModel> ads, final DailyFragmentAdsClickListener listener, int delayTime) {
        // delayTime is handed straight to the banner on each bind.
        mBanner.setDelayTime(delayTime);
        bannerUtil.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The bounds check ignores taps on positions not in the list bound here, for
                // example if the banner reports an index past its end.
                if (listener != null && position >= 0 && position < ads.size()) {
                    listener.adsPicClickListener(ads.get(position));
                }
            }
        });
        // A new ArrayList is given to the banner, so later changes to the list object passed in
        // are not seen by the banner.
        bannerUtil.startBanner(new ArrayList<>(ads));
    }
}
