/*
 * Takes a begin time and a page in the constructor; the public isSpop field is not set there and
 * stays null unless assigned directly.
 */
package com.syravo.xg.network.models.requests;

public class GetTopSecKillProductListRequest {
    public String beginTime;
    String currentPage;
    public String isSpop;

    public GetTopSecKillProductListRequest(String beginTime, String currentPage) {
        this.beginTime = beginTime;
        this.currentPage = currentPage;
    }
}
