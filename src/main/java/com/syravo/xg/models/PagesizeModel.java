package com.syravo.xg.models;

/**
 * Paging of a list request: currentPage counts from 1.
 */
public class PagesizeModel {
    private int currentPage;
    private int pageSize;

    public PagesizeModel(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
