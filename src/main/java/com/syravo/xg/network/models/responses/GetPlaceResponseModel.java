/*
 * Wraps one area URL String behind a plain getter and setter; it is null until set.
 */
package com.syravo.xg.network.models.responses;

public class GetPlaceResponseModel {

    private String areaUrl;

    public String getAreaUrl() {
        return areaUrl;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }
}
