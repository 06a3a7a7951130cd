/*
 * Wraps one list of GetProductPropItemResponse entries behind a plain getter and setter; the list
 * is null until set.
 */
package com.syravo.xg.network.models.responses;

import java.util.List;

public class GetProductPropResponse {

    List<GetProductPropItemResponse> productPropList;

    public List<GetProductPropItemResponse> getProductPropList() {
        return productPropList;
    }

    public void setProductPropList(List<GetProductPropItemResponse> productPropList) {
        this.productPropList = productPropList;
    }
}
