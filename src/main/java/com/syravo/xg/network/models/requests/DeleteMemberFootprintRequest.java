/*
 * Names one footprint entry and its member for deletion; the constructor sets both.
 */
package com.syravo.xg.network.models.requests;

public class DeleteMemberFootprintRequest {
    String memberId;
    String footprintId;

    public DeleteMemberFootprintRequest(String memberId, String footprintId) {
        this.memberId = memberId;
        this.footprintId = footprintId;
    }
}
