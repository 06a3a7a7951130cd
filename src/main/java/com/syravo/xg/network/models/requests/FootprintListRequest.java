/*
 * Asks for one page of a member's footprints of a given type, with the page number as an int.
 */
package com.syravo.xg.network.models.requests;

public class FootprintListRequest {
    String memberId;
    String type;
    int currentPage;

    public FootprintListRequest(String memberId, String type, int currentPage) {
        this.memberId = memberId;
        this.type = type;
        this.currentPage = currentPage;
    }
}
