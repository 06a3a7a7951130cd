/*
 * A write-once payload of eighteen strings. They cover device token, app id, the third-party
 * user's name, photo, openId, site, info and channel id type, login type, phone type, brand and
 * model, bound mobile, mobile token, extra1, deviceId, extra2 and mainChannelId. The class has no
 * getters, so the fields are reachable only by reflection, such as a JSON serializer writing them.
 */
package com.syravo.xg.models;

public class ThirdLoadModle {
    private String userDeviceToken;
    private String appId;
    private String thirdUserName;
    private String thirdUserPhoto;
    private String openId;
    private String thirdUserSite;
    private String thirdUserInfo;
    private String thirdChannelIdType;
    private String loginType;
    private String phoneType;
    private String phoneBrand;
    private String phoneModel;
    private String thirdBindMobile;
    private String mobileToken;
    private String extra1;
    private String deviceId;
    private String extra2;
    private String mainChannelId;

    /**
     * All arguments are positional strings, so swapping two of them compiles silently. Note that
     * deviceId sits between extra1 and extra2 in the parameter order.
     */
    public ThirdLoadModle(String userDeviceToken, String appId, String thirdUserName, String thirdUserPhoto, String openId, String thirdUserSite, String thirdUserInfo, String thirdChannelIdType, String loginType, String phoneType, String phoneBrand, String phoneModel, String thirdBindMobile, String mobileToken, String extra1, String deviceId, String extra2, String mainChannelId) {
        this.userDeviceToken = userDeviceToken;
        this.appId = appId;
        this.thirdUserName = thirdUserName;
        this.thirdUserPhoto = thirdUserPhoto;
        this.openId = openId;
        this.thirdUserSite = thirdUserSite;
        this.thirdUserInfo = thirdUserInfo;
        this.thirdChannelIdType = thirdChannelIdType;
        this.loginType = loginType;
        this.phoneType = phoneType;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.thirdBindMobile = thirdBindMobile;
        this.mobileToken = mobileToken;
        this.extra1 = extra1;
        this.deviceId = deviceId;
        this.extra2 = extra2;
        this.mainChannelId = mainChannelId;
    }
}
