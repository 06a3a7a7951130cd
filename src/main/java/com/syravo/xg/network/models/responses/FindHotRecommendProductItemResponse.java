/*
 * Read-only row of a hot-recommendation list held by FindHotRecommendProductResponse: product and
 * niche ids, an order value, picture, name, sale and tag price, and a recent order count.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class FindHotRecommendProductItemResponse implements Serializable {
    String productId;
    String sourceNicheId;
    /**
     * Kept as a string, so sorting by it compares text: "10" sorts before "9" unless the values
     * are parsed first.
     */
    String order;
    String productPic;
    String productName;
    String salePrice;
    String lastThreeMonthOrderCount;
    String tagPrice;

    public String getProductId() {
        return productId;
    }

    public String getSourceNicheId() {
        return sourceNicheId;
    }

    public String getOrder() {
        return order;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getLastThreeMonthOrderCount() {
        return lastThreeMonthOrderCount;
    }

    public String getTagPrice() {
        return tagPrice;
    }
}
