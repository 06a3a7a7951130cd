/*
 * Read-only header entry holding a single source product type name string.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetActivityAreaCouponListTopBean implements Serializable {
    String sourceProductTypeName;

    public String getSourceProductTypeName() {
        return sourceProductTypeName;
    }
}
