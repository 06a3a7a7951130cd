/*
 * A read-only set of payment strings: orderPaySuccess, payId, orderStr, appid, partnerid,
 * prepayid, packageName, noncestr, timestamp and sign. All are strings with getters only, so even
 * the success flag and the timestamp are text that needs parsing before use.
 */
package com.syravo.xg.models;

public class WebPayorderMode {
    private String orderPaySuccess;
    private String payId;
    private String orderStr;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageName;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrderPaySuccess() {
        return orderPaySuccess;
    }

    public String getPayId() {
        return payId;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
