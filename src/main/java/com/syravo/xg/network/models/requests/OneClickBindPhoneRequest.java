/*
 * Holds a token, phone, source, member id and device id for binding a phone, all five set by the
 * constructor in that order.
 */
package com.syravo.xg.network.models.requests;

public class OneClickBindPhoneRequest {
    String token;
    String phone;
    String source;
    String memberId;
    String deviceId;

    public OneClickBindPhoneRequest(String token, String phone, String source, String memberId, String deviceId) {
        this.token = token;
        this.phone = phone;
        this.source = source;
        this.memberId = memberId;
        this.deviceId = deviceId;
    }
}
