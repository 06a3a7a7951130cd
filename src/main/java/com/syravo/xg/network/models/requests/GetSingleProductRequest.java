/*
 * Holds only a page number string, set through its setter.
 */
package com.syravo.xg.network.models.requests;

public class GetSingleProductRequest {
    String currentPage;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
