/*
 * Read-only tab entry that pairs a product type id with its display name, both strings.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetProductCouponListTopBean implements Serializable {
    String productTypeId;
    String productTypeName;

    public String getProductTypeId() {
        return productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }
}
