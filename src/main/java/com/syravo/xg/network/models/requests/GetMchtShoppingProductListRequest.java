/*
 * Holds only mchtId, which stays null until its setter runs.
 */
package com.syravo.xg.network.models.requests;

public class GetMchtShoppingProductListRequest {
    String mchtId;

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }
}
