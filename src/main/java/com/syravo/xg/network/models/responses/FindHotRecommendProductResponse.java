/*
 * Wraps a title, a subtitle and a list of FindHotRecommendProductItemResponse rows; getDataList
 * returns that list, null when never set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class FindHotRecommendProductResponse implements Serializable {
    String title;
    String subTitle;
    List<FindHotRecommendProductItemResponse> dataList;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<FindHotRecommendProductItemResponse> getDataList() {
        return dataList;
    }
}
