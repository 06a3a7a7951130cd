/*
 * Click callbacks for ad images, goods products, list products and their inner VIP and like taps,
 * and curated area entries. These match the daily list callbacks except that there is no reload
 * request.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;

public interface EntrepreneurshipOfCollegeStudentsClickListener<T> {
    void onAdsPicClickListener(AdBrandListModel model);
    void onGoodsProductClick(GoodsProductModel product);
    void onProductClick(GetGoodEveryDayProductListDataBean model);//商品点击
    void onGoodsProducVipClick(GetGoodEveryDayProductListDataBean model);//商品内部点赞点击
    void onSelectAreaClickListener(ModuleMapListModel model);
    void onDianZanClick(GetGoodEveryDayProductListDataBean tag,int position);
}
