/*
 * Carries one product type id for a single-product activity, set through its setter and null until
 * then.
 */
package com.syravo.xg.network.models.requests;

public class GetProductPropRequest {
    String singleProductActivityProductTypeId;

    public void setSingleProductActivityProductTypeId(String singleProductActivityProductTypeId) {
        this.singleProductActivityProductTypeId = singleProductActivityProductTypeId;
    }
}
