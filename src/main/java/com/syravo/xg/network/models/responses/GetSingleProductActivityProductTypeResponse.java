/*
 * Wraps a single list of product-type entries; the getter returns the stored reference, or null
 * when nothing was assigned.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetSingleProductActivityProductTypeResponse implements Serializable {
    List<GetSingleProductActivityProductTypeItemResponse> productTypeList;

    public List<GetSingleProductActivityProductTypeItemResponse> getProductTypeList() {
        return productTypeList;
    }
}
