package com.syravo.xg.interfaces;

/**
 * WeChat pay result: 0 success, -1 error, -2 cancelled; fromPageType names the page that paid.
 */
public class PayResultListener {
    public int payResult;
    private String fromPageType;

    public PayResultListener(int payResult, String fromPageType) {
        this.payResult = payResult;
        this.fromPageType = fromPageType;
    }

    public int getPayResult() {
        return payResult;
    }

    public String getFromPageType() {
        return fromPageType;
    }
}
