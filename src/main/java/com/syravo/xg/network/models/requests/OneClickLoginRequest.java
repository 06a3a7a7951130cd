/*
 * Holds a token and phone together with the device details and linked account ids also taken by
 * the eleven-argument LoginRequest constructor.
 */
package com.syravo.xg.network.models.requests;

public class OneClickLoginRequest {
    String token;
    String phone;
    String wexinId;
    String phoneType;
    String phoneBrand;
    String phoneModel;
    String qqId;
    String sinaId;
    String deviceId;
    String alipayId;
    String microId;

    /**
     * The argument order differs from LoginRequest: wexinId comes third here, before the phone
     * type, brand and model.
     */
    public OneClickLoginRequest(String token, String phone, String wexinId, String phoneType, String phoneBrand, String phoneModel, String qqId, String sinaId, String deviceId, String alipayId, String microId) {
        this.token = token;
        this.phone = phone;
        this.wexinId = wexinId;
        this.phoneType = phoneType;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.qqId = qqId;
        this.sinaId = sinaId;
        this.deviceId = deviceId;
        this.alipayId = alipayId;
        this.microId = microId;
    }
}
