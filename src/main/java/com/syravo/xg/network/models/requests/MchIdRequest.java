/*
 * Takes a product class id at construction; mchtId is optional and set later through its setter.
 */
package com.syravo.xg.network.models.requests;

public class MchIdRequest {
    String productClassId;
    String mchtId;

    public MchIdRequest(String productClassId) {
        this.productClassId = productClassId;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }
}
