/*
 * Holds only currentPage, a String that stays null until set.
 */
package com.syravo.xg.network.models.requests;

public class FindHotBrandResquest {
    String currentPage;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
