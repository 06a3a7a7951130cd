/*
 * Read-only entry for a recommended product. It holds an id, a picture, a name and three prices,
 * all as strings, exposed through getters with no setters.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class SvipProductRecommendListBean implements Serializable {
    String id;
    String productPic;
    String name;
    /**
     * All three prices are text, so compare them only after parsing.
     */
    String currentPrice;
    String tagPrice;
    String svipPrice;

    public String getId() {
        return id;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getName() {
        return name;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public String getSvipPrice() {
        return svipPrice;
    }
}
