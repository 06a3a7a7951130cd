/*
 * Holds an activity id, an expressAreaId and an orderNum, all as text fixed at construction.
 */
package com.syravo.xg.network.models.requests;

public class SingleNerEnjoyRequest {
    String activityId;
    String expressAreaId;
    String orderNum;

    public SingleNerEnjoyRequest(String activityId, String expressAreaId, String orderNum) {
        this.activityId = activityId;
        this.expressAreaId = expressAreaId;
        this.orderNum = orderNum;
    }
}
