/*
 * Asks for a page of comments on a product, with an id list stored as passed, not copied.
 */
package com.syravo.xg.network.models.requests;

import java.util.List;

public class CommentListRequests {
    String productId;
    String currentPage;
    List<String> commentIdList;

    public CommentListRequests(String productId, String currentPage, List<String> commentIdList) {
        this.productId = productId;
        this.currentPage = currentPage;
        this.commentIdList = commentIdList;
    }
}
