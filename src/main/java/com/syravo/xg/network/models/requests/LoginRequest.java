package com.syravo.xg.network.models.requests;

/**
 * Holds login credentials plus device and account-link fields, filled by one of two constructors.
 * Both set phone, password, phone type, brand, model and deviceId; each also fills its own set of
 * fields, and the fields that belong to the other constructor stay null.
 */
public class LoginRequest {
    String phone;
    String password;
    String phoneType;
    String phoneBrand;
    String phoneModel;
    String wexinId;
    String qqId;
    String sinaId;
    String deviceId;
    String alipayId;
    String microId;
    String version;
    String versionName;
    String ip;
    String imei;
    String channel;
    String code;

    /**
     * Fills the linked account ids wexinId, qqId, sinaId, alipayId and microId; version,
     * versionName, ip, imei, channel and code stay null.
     */
    public LoginRequest(String phone, String password, String phoneType, String phoneBrand, String phoneModel, String wexinId, String qqId, String sinaId, String deviceId, String alipayId, String microId) {
        this.phone = phone;
        this.password = password;
        this.phoneType = phoneType;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.wexinId = wexinId;
        this.qqId = qqId;
        this.sinaId = sinaId;
        this.deviceId = deviceId;
        this.alipayId = alipayId;
        this.microId = microId;
    }

    /**
     * Fills app version, ip, imei, channel and code instead of the account ids; deviceId comes
     * eleventh here, not ninth as in the eleven-argument constructor, so the two cannot share an
     * argument list.
     */
    public LoginRequest(String phone, String password, String phoneType, String phoneBrand, String phoneModel, String version, String versionName, String ip, String imei, String channel, String deviceId, String code) {
        this.phone = phone;
        this.password = password;
        this.phoneType = phoneType;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.version = version;
        this.versionName = versionName;
        this.ip = ip;
        this.imei = imei;
        this.channel = channel;
        this.deviceId = deviceId;
        this.code = code;
    }
}
