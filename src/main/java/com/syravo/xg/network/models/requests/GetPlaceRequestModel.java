/*
 * Wraps a single area id string, fixed when the object is built.
 */
package com.syravo.xg.network.models.requests;

public class GetPlaceRequestModel {
    String areaId;

    public GetPlaceRequestModel(String areaId) {
        this.areaId = areaId;
    }
}
