/*
 * Shop feed adapter callbacks. Every one passes the row position and the raw item as Object, so
 * implementers must cast the item to the expected model; the recommendation callback also takes a
 * tag.
 */
package com.syravo.xg.interfaces;

public interface DyanmicShopAdapterListener {
    void setOnProduct(int position, Object item);//同步商品
    void setOnShopHome(int position, Object item);//进店逛逛
    void setOnTranspond(int position, Object item);//转发
    void setOnTranspondFrom(int position, Object item);//转发人
    void setOnShopCollect(int position, Object item);//收藏
    void setOnProductSvip(int position, Object item);//商品svip
    void setOnFriendHome(int position, Object item);//粉丝点击
    void setOnFriendNotice(int position, Object item);//粉丝关注
    void setOnRecommendation(int position, Object item, String tag);//立即推荐
}
