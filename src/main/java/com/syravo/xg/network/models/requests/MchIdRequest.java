package com.syravo.xg.network.models.requests;

public class MchIdRequest {
    String productClassId;

    public MchIdRequest(String productClassId) {
        this.productClassId = productClassId;
    }
}
