/*
 * Holds member id, type and pageRows strings, all set in the constructor.
 */
package com.syravo.xg.network.models.requests;

public class MembserMsgRequest {
    String memberId;
    String type;
    String pageRows;

    public MembserMsgRequest(String memberId, String type, String pageRows) {
        this.memberId = memberId;
        this.type = type;
        this.pageRows = pageRows;
    }
}
