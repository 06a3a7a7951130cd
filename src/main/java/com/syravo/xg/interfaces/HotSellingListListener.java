/*
 * A single callback that reports a tap on one hot-recommend product item.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.FindHotRecommendProductItemResponse;

public interface HotSellingListListener {
    void setItemClickListener(FindHotRecommendProductItemResponse productItemResponse);
}
