/*
 * Holds a type, an expressAreaId and a count num, all fixed at construction.
 */
package com.syravo.xg.network.models.requests;

public class SingleExploNewResquest {
    String type;
    String expressAreaId;
    int num;

    public SingleExploNewResquest(String type, String expressAreaId, int num) {
        this.type = type;
        this.expressAreaId = expressAreaId;
        this.num = num;
    }
}
