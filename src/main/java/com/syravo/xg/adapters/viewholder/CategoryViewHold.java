/*
 * Shows the ads of a product category in an auto-playing banner. afterView must run once mBanner
 * is set, to build and style the BannerUtil. bind then sets the click listener and starts the
 * banner with the model's ad list. Calling bind before afterView has run fails, because bannerUtil
 * is still null.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.interfaces.PerlityGoodsListener;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.utils.BannerUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewHold extends LinearLayout {
    private Context mContext;
    private List<GoodsProductModel> cacheProductList = new ArrayList<>();
    BannerUtil bannerUtil;
    Banner mBanner;

    public CategoryViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public CategoryViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }
    void afterView(){
        // Runs after mBanner has been found, so the helper wraps a real view.
        bannerUtil = new BannerUtil(mContext, mBanner);
        bannerUtil.initBanner();
        bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // Circle indicators are placed on the right of the banner.
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
    }

    public void bind(GetProductCategoryAdManageResponse model, int position, OnBannerListener adOnBannerListener, PerlityGoodsListener perlityGoodsListener){
        // The listener is set before the banner starts, so the first pages already respond to
        // taps.
        bannerUtil.setOnBannerListener(adOnBannerListener);
        List<AdBrandListModel> imageUrls = model.getAdList();
        List<BaseObjectBanner> data = new ArrayList<>();
        // A new List<BaseObjectBanner> is needed because Java generics do not accept a
        // List<AdBrandListModel> where a List<BaseObjectBanner> is expected. addAll copies the
        // elements across.
        data.addAll(imageUrls);
        bannerUtil.startBanner(data);

    }


}
