package com.syravo.xg.wxapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * A WeChat pay request that remembers which page started it.
 */
public class MyPayReq extends PayReq {

    private String fromPageType;

    public String getFromPageType() {
        return fromPageType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }
}
