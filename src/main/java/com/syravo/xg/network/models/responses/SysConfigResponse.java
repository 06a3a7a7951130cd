/*
 * Holds one int and one string, filled through setters; viewProductTime reads 0 and websocketUrl
 * reads null until they are set.
 */
package com.syravo.xg.network.models.responses;

public class SysConfigResponse {
    private int viewProductTime;
    private String websocketUrl;

    public int getViewProductTime() {
        return viewProductTime;
    }

    public void setViewProductTime(int viewProductTime) {
        this.viewProductTime = viewProductTime;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public void setWebsocketUrl(String websocketUrl) {
        this.websocketUrl = websocketUrl;
    }
}
