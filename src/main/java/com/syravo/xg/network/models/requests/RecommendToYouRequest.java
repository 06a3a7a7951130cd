/*
 * Holds member id, page and productIds strings, all given to the constructor in that order.
 */
package com.syravo.xg.network.models.requests;

public class RecommendToYouRequest {
    String memberId;
    String currentPage;
    String productIds;

    public RecommendToYouRequest(String memberId, String currentPage, String productIds) {
        this.memberId = memberId;
        this.currentPage = currentPage;
        this.productIds = productIds;
    }
}
