/*
 * Holds four String values, parentTag, type, id and dictName, which the constructor assigns in
 * that order.
 */
package com.syravo.xg.network.models.requests;

public class DataDicRequest {
    String parentTag;
    String type;
    String id;
    String dictName;

    public DataDicRequest(String parentTag, String type, String id, String dictName) {
        this.parentTag = parentTag;
        this.type = type;
        this.id = id;
        this.dictName = dictName;
    }
}
