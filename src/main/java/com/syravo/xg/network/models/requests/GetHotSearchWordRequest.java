/*
 * Holds one hotSearchPage String, null until its setter runs.
 */
package com.syravo.xg.network.models.requests;

public class GetHotSearchWordRequest {
    String hotSearchPage;

    public void setHotSearchPage(String hotSearchPage) {
        this.hotSearchPage = hotSearchPage;
    }
}
