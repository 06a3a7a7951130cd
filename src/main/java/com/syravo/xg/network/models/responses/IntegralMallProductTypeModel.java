/*
 * Product-type entry for the integral mall, an id and a name; IntegralMallResponseModel lists
 * these.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class IntegralMallProductTypeModel implements Serializable {
    String productTypeId;
    String name;

    public String getProductTypeId() {
        return productTypeId;
    }

    public String getName() {
        return name;
    }
}
