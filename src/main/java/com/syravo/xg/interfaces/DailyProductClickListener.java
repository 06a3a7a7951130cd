/*
 * Narrow subset of the daily callbacks: the inner VIP tap, plus a like tap that also passes the
 * row position.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;

public interface DailyProductClickListener<T> {
    void onGoodsProducVipClick(GetGoodEveryDayProductListDataBean model);//商品内部点赞点击
    void onDianZanClick(GetGoodEveryDayProductListDataBean tag,int position);
}
