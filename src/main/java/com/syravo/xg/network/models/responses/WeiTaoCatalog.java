/*
 * One catalog entry with a name and three id strings (productType1Id, wetaoPageId and
 * decorateInfoId), read through getters only.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class WeiTaoCatalog implements Serializable {
    String name;
    String productType1Id;
    String wetaoPageId;
    String decorateInfoId;

    public String getName() {
        return name;
    }

    public String getProductType1Id() {
        return productType1Id;
    }

    public String getWetaoPageId() {
        return wetaoPageId;
    }

    public String getDecorateInfoId() {
        return decorateInfoId;
    }
}
