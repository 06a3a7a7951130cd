/*
 * Shows one category block with an ad banner on top and a horizontal product list below. afterView
 * sets up both widgets once the subclass has found them, and bind refills them for each data item.
 * bind therefore needs afterView to have run first, or the adapter and banner helper are still
 * null.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.adapters.PerlityGoodProductAdapter;
import com.syravo.xg.interfaces.PerlityGoodsListener;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.views.recyclerviewbanner.BannerLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class PelityGodosViewHold extends LinearLayout {

    Banner mBanner;

    BannerLayout mRecyclerView;
    
    private Context mContext;
    
    BannerUtil bannerUtil;

    /**
     * This is the same list object the adapter was built with, so bind refreshes the adapter's
     * data by clearing and refilling it in place.
     */
    private List<GoodsProductModel> cacheProductList = new ArrayList<>();

    private PerlityGoodProductAdapter goodProductAdapter;

    public PelityGodosViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public PelityGodosViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
    
    /**
     * Called from the subclass's onViewChanged after mBanner and mRecyclerView are assigned.
     * Running it earlier would hit null views.
     */
    void afterView(){
        bannerUtil = new BannerUtil(mContext,mBanner);
        bannerUtil.initBanner();
        bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
        goodProductAdapter = new PerlityGoodProductAdapter(cacheProductList);
        mRecyclerView.setAdapter(goodProductAdapter);
    }

    public void bind(GetProductCategoryAdManageResponse bean,int position, OnBannerListener bannerListener,PerlityGoodsListener clickListener){
        cacheProductList.clear();
        cacheProductList.addAll(bean.getProductList());
        goodProductAdapter.setAdapterList(cacheProductList);
        goodProductAdapter.setClickListener(clickListener);
        mRecyclerView.resertAdapter(goodProductAdapter);


        bannerUtil.setOnBannerListener(bannerListener);
        // Copied into a new list typed as BaseObjectBanner so the response's ads can be handed to
        // startBanner. A null ad list, or a null product list above, makes addAll throw.
        List<BaseObjectBanner> adList = new ArrayList<>();
        adList.addAll(bean.getAdList());
        bannerUtil.startBanner(adList);
    }
}
