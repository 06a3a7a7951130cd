package com.syravo.xg.network.models.requests;

/**
 * Holds one visit record of ten text values fixed at construction: type, phone type, brand and
 * model, app version and version name, ip, channel name, imei and device id.
 */
public class VisitolRequest {
    String type;
    String phoneType;
    String phoneBrand;
    String phoneModel;
    String appVersion;
    String versionName;
    String ip;
    String channelName;
    String imei;
    String deviceId;

    /**
     * All ten parameters are Strings, so the compiler cannot catch two swapped arguments; keep the
     * call in field order.
     */
    public VisitolRequest(String type, String phoneType, String phoneBrand, String phoneModel, String appVersion, String versionName, String ip, String channelName, String imei, String deviceId) {
        this.type = type;
        this.phoneType = phoneType;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.appVersion = appVersion;
        this.versionName = versionName;
        this.ip = ip;
        this.channelName = channelName;
        this.imei = imei;
        this.deviceId = deviceId;
    }
}
