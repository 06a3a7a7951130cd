/*
 * Dynamic detail adapter callbacks keyed by row position. The type parameter is named Object,
 * which shadows java.lang.Object, so item arguments take whatever type the implementer binds;
 * productClick passes the post's product list instead.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.GetMemberDynamicItemProductResponse;

import java.util.List;

public interface DynamicInfoAdapterClickListener<Object> {
    void setOnTopShop(int position, Object item);//顶部view
    void fanClick(int position, Object item);//fan
    void likeClick(int position, Object item);//点赞
    void forwardClick(int position, Object item);//转发
    void noticeClick(int position, Object item);//评论
    void productClick(int position, List<GetMemberDynamicItemProductResponse> products);//商品点击
    void dynamicOperateClick(int position, Object item);//动态操作点击
    void setTopClick(int position, Object item);//置顶点击
}
