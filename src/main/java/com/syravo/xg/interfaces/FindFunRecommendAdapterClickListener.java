/*
 * Recommendation feed callbacks for like, body and avatar taps, each with a row position.
 * onGotoRecommend is a default no-op, so implementers override it only when they need it.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.living.GetReleaseDynamicListItemResponse;

public interface FindFunRecommendAdapterClickListener<T> {
    void onLikeClick(GetReleaseDynamicListItemResponse item,int position);
    void onClick(GetReleaseDynamicListItemResponse item,int position);
    void onHeadClick(GetReleaseDynamicListItemResponse item,int position);
    default void onGotoRecommend(){

    }
}
