/*
 * Holds the member id, device details, channel, ip and mobile given to the constructor, plus a
 * registration id set later.
 */
package com.syravo.xg.network.models.requests;

public class LoginLogByStartUpRequest {
    String memberId;
    String phoneType;
    String phoneBrand;
    String phoneModel;
    String channelName;
    String channelCode;
    String ip;
    String mobile;
    String registrationId;

    public LoginLogByStartUpRequest(String memberId, String phoneType, String phoneBrand, String phoneModel, String channelName, String channelCode, String ip, String mobile) {
        this.memberId = memberId;
        this.phoneType = phoneType;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.channelName = channelName;
        this.channelCode = channelCode;
        this.ip = ip;
        this.mobile = mobile;
    }

    /**
     * registrationId is the one field outside the constructor, so it stays null unless this setter
     * is called after construction.
     */
    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
