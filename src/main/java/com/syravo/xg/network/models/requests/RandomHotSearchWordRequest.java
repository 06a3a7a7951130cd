/*
 * Holds one hostSearchPage string, set through its setter.
 */
package com.syravo.xg.network.models.requests;

public class RandomHotSearchWordRequest {
    String hostSearchPage;

    public void setHostSearchPage(String hostSearchPage) {
        this.hostSearchPage = hostSearchPage;
    }
}
