/*
 * Wraps one list of product rows, reusing the entry type of the single-product activity response.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetSingleProductResponse implements Serializable {
    List<GetSingleProductActivityProductProductResponse> productList;

    public List<GetSingleProductActivityProductProductResponse> getProductList() {
        return productList;
    }
}
