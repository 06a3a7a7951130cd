/*
 * Holds one mchtId, which stays null until setMchtId is called.
 */
package com.syravo.xg.network.models.requests;

public class ShopDecorateInfoRequest {
    String mchtId;

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }
}
