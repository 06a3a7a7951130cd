/*
 * Holds the same registration data as RegistRequest without the member id but with a phone type.
 * Its twelve constructor arguments come in a different order, with the linked ids running aliId,
 * qqId, sinaId, deviceId, wexinId, so an argument list written for one class would fill the wrong
 * fields in the other.
 */
package com.syravo.xg.network.models.requests;

public class RegistUserRequest {
    String userName;
    String password;
    String inviteCode;
    String phoneType;
    String phoneBrand;
    String phoneModel;
    String aliId;
    String qqId;
    String sinaId;
    String deviceId;
    String wexinId;
    String phone;

    public RegistUserRequest(String userName, String password, String inviteCode, String phoneType, String phoneBrand, String phoneModel, String aliId, String qqId, String sinaId, String deviceId, String wexinId, String phone) {
        this.userName = userName;
        this.password = password;
        this.inviteCode = inviteCode;
        this.phoneType = phoneType;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.aliId = aliId;
        this.qqId = qqId;
        this.sinaId = sinaId;
        this.deviceId = deviceId;
        this.wexinId = wexinId;
        this.phone = phone;
    }
}
