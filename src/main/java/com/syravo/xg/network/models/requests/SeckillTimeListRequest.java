/*
 * Holds page, page size and begin time for a list query; isSpop is public and is assigned directly
 * rather than through the constructor.
 */
package com.syravo.xg.network.models.requests;

public class SeckillTimeListRequest {
    String currentPage;
    String pageSize;
    long beginTime;
    public String isSpop;

    public SeckillTimeListRequest(String currentPage, String pageSize, long beginTime) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.beginTime = beginTime;
    }
}
