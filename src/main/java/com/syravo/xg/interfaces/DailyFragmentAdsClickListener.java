/*
 * Single callback fired with the ad model whose picture was tapped.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.AdBrandListModel;

/**
 * 接口名：广告图片点击接口
 */

public interface DailyFragmentAdsClickListener{
    void adsPicClickListener(AdBrandListModel model);
}
