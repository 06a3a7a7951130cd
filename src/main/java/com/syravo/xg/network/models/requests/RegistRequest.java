/*
 * Holds a new account's member id, user name, password, invite code, phone brand and model, linked
 * account ids, device id and phone. All twelve are strings set by one constructor, so the caller
 * passes a value or null for each.
 */
package com.syravo.xg.network.models.requests;

public class RegistRequest {
    String memberId;
    String userName;
    String password;
    String inviteCode;
    String phoneBrand;
    String phoneModel;
    String wexinId;
    String aliId;
    String qqId;
    String deviceId;
    String sinaId;
    String phone;

    public RegistRequest(String memberId, String userName, String password, String inviteCode, String phoneBrand, String phoneModel, String wexinId, String aliId, String qqId, String deviceId, String sinaId, String phone) {
        this.memberId = memberId;
        this.userName = userName;
        this.password = password;
        this.inviteCode = inviteCode;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.wexinId = wexinId;
        this.aliId = aliId;
        this.qqId = qqId;
        this.deviceId = deviceId;
        this.sinaId = sinaId;
        this.phone = phone;
    }
}
