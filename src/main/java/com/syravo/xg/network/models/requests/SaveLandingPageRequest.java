/*
 * Collects four device and page values through setters, and can report whether any of them is
 * still missing before the request is used.
 */
package com.syravo.xg.network.models.requests;

public class SaveLandingPageRequest {
    String type;
    String reqImei;
    String reqModel;
    String systemVersion;

    public void setType(String type) {
        this.type = type;
    }

    public void setReqImei(String reqImei) {
        this.reqImei = reqImei;
    }

    public void setReqModel(String reqModel) {
        this.reqModel = reqModel;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * Returns true when any of the four fields is null or of length zero, so a fresh instance
     * gives true, while a blank " " counts as present.
     */
    public boolean hasParaEmpty() {
        return isEmpty(type) || isEmpty(reqImei) || isEmpty(reqModel) || isEmpty(systemVersion);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
