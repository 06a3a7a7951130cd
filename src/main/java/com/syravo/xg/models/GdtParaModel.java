/*
 * Mutable record of identifiers and two keys, plus a success flag. It is built either empty or
 * from all seven values at once. It performs no checks, and every getter returns what was last
 * stored.
 */
package com.syravo.xg.models;

public class GdtParaModel {

    /**
     * autoId is a long that defaults to 0 when the no-argument constructor is used.
     */
    private long autoId;
    private String id;
    private String appid;
    private String advertiser_id;
    private String encrypt_key;
    private String sign_key;

    /**
     * This flag starts false and stays false in instances built with the no-argument constructor
     * until setResponseSuccess is called.
     */
    private boolean responseSuccess = false;

    public GdtParaModel() {

    }

    /**
     * Arguments follow field declaration order. The five String parameters share one type, so a
     * swap between any two of them still compiles.
     */
    public GdtParaModel(long autoId, String id, String appid, String advertiser_id, String encrypt_key, String sign_key, boolean responseSuccess) {
        this.autoId = autoId;
        this.id = id;
        this.appid = appid;
        this.advertiser_id = advertiser_id;
        this.encrypt_key = encrypt_key;
        this.sign_key = sign_key;
        this.responseSuccess = responseSuccess;
    }

    public boolean getResponseSuccess() {
        return responseSuccess;
    }

    public void setResponseSuccess(boolean responseSuccess) {
        this.responseSuccess = responseSuccess;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }

    public String getEncrypt_key() {
        return encrypt_key;
    }

    public void setEncrypt_key(String encrypt_key) {
        this.encrypt_key = encrypt_key;
    }

    public String getAdvertiser_id() {
        return advertiser_id;
    }

    public void setAdvertiser_id(String advertiser_id) {
        this.advertiser_id = advertiser_id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }
}
