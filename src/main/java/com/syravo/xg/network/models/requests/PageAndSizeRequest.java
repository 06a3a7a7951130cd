/*
 * Holds activity id, pageRows and expressAreaId strings, all set by the constructor in that order.
 */
package com.syravo.xg.network.models.requests;

public class PageAndSizeRequest {
    String activityId;
    String pageRows;
    String expressAreaId;

    public PageAndSizeRequest(String activityId, String pageRows, String expressAreaId) {
        this.activityId = activityId;
        this.pageRows = pageRows;
        this.expressAreaId = expressAreaId;
    }
}
