/*
 * Holds member id, hot search page, type and search word, all four set by the constructor in that
 * order.
 */
package com.syravo.xg.network.models.requests;

public class HotSearchWordRequest {
    String memberId;
    String hotSearchPage;
    String type;
    String searchWord;

    public HotSearchWordRequest(String memberId, String hotSearchPage, String type, String searchWord) {
        this.memberId = memberId;
        this.hotSearchPage = hotSearchPage;
        this.type = type;
        this.searchWord = searchWord;
    }
}
