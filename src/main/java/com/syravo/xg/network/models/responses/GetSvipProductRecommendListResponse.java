/*
 * Holds two independent lists, one of top beans for product types and one of beans for custom
 * products. Nothing ties their sizes or order together.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetSvipProductRecommendListResponse implements Serializable {
    List<SvipProductRecommendListTopBean> productTypeList;
    List<SvipProductRecommendListBean> productCustomList;

    public List<SvipProductRecommendListTopBean> getProductTypeList() {
        return productTypeList;
    }

    public List<SvipProductRecommendListBean> getProductCustomList() {
        return productCustomList;
    }
}
