package com.syravo.xg.interfaces;

import com.syravo.xg.models.CouponActivityModel;
import com.syravo.xg.models.ProductInfoModel;
import java.util.List;

public interface TrailerListener {
    void setCouponClickListener(CouponActivityModel couponActivityModel);

    void setHasgoodsListener(boolean hasgoods);

    void setMenupriceListener(boolean resultSelect);

    void setMenuzhekouListener(boolean resultSelect);

    void refreshListData();

    void setOnItemClickListener(ProductInfoModel p);

    void setShaixuanListener();

    void cancleShaixuan();

    void intentSvipPage(ProductInfoModel product);

    void loveStockCoupon(List<CouponActivityModel> listCoupon, String kv1_textViewCoupon2);

    void loveStockSale(String kv2_status, String kv2_textViewCoupon2);

    void loveStockSend(String kv3);

    void loveStockService(String kv3);

    void onPageScrolled(int kv1_mAutoLoadRecyclerCurrentItem, int kv1_mAutoLoadRecyclerItemCount, int i1, float kv1_mAutoLoadRecyclerpercent, int v1);

    void onPageSelected(int kv1_adapterWkProductBannerCurrentItem);

    void onPageScrollStateChanged(int state);
}
