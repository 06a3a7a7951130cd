/*
 * Persists user session, device, server-config and UI-flag values in the shared SecurePreferences
 * store through one lazily created instance. Scalar values go in under one key each, while whole
 * response objects (login, user info, boot picture, system config, registration and Wi-Fi notice
 * models) are turned into JSON with Tool.getGson and parsed back with Tool.parseJsonWithGson on
 * every read. Convenience getters such as the token, nick, svip and share fields re-read and
 * re-parse a cached object on each call instead of keeping a copy in memory. Most writes use
 * apply, and setSystemBootData alone uses commit. clearSpr wipes the whole store, after which
 * every getter falls back to its default.
 */
package com.syravo.xg.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syravo.xg.models.JpushResistIdModel;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.SysConfigResponse;
import com.syravo.xg.network.models.responses.SystemBootPagesResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.SecurePreferences;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.video.VideoDialogContral;

public class UserSpreManager {

    /**
     * Each string constant is the preference key for one stored value; changing a key's text
     * leaves values saved under the old text unreadable, since nothing here migrates them.
     */
    private static final String LOGOINMESSAGE = "LOGOINMESSAGE";
    private static final String USERINFOMESSAGE = "USERINFOMESSAGE";
    private static final String APPLYPERMISSION = "APPLYPERMISSION";
    private static final String LOGINCONNECT = "LOGINCONNECT";
    private static final String USERNAME = "USERNAME";
    private static final String USERPASSWORD = "USERPASSWORD";
    private static final String DEVICEID = "DEVICEID";
    private static final String LOGINANDINIT = "LOGINANDINIT";
    private static final String SYSTEMTRANTIME = "SYSTEMTRANTIME";
    private static final String SYSTEMSYSTEMTIME = "SYSTEMSYSTEMTIME";
    private static final String SELECTEDACTIVITIESTIME = "SELECTEDACTIVITIESTIME";
    private static final String SYSTEMTRANTIMELOCAL = "SYSTEMTRANTIMELOCAL";
    private static final String SYSTEMSYSTEMTIMELOCAL = "SYSTEMSYSTEMTIMELOCAL";
    private static final String SYSTEMSELECTEDACTIVITIESTIMELOCAL = "SYSTEMSELECTEDACTIVITIESTIMELOCAL";
    private static final String FLASHNEWPICTURE = "FLASHNEWPICTURE";
    private static final String REDPACKET_START_GIF_PICTURE = "REDPACKET_START_GIF_PICTURE";
    private static final String REDPACKET_GAME_AGAIN_ABLE = "REDPACKET_GAME_AGAIN_ABLE";
    private static final String SHOW_RED_RAIN = "SHOW_RED_RAIN";
    private static final String FEEDBACK_SERVICEWORKTIME = "FEEDBACK_SERVICEWORKTIME";
    private static final String LASTVERSIONCODE = "LASTVERSIONCODE";
    // used both as preference key and as default value
    private static final String SITEID = "YOUR_XN_SITE_ID";
    private static final String SDKKEY = "YOUR_XN_SDK_KEY";
    private static final String SELECTLIKESEX = "SELECTLIKESEX";
    private static final String CHANELNAME = "CHANELNAME";
    private static final String SEARCHHISTORY = "SEARCHHISTORY";
    private static final String APPCLEARVERSION = "APPCLEARVERSION";
    /**
     * Some keys differ from their constant names, such as privacyPolicy mapping to
     * "PrivacyPolicyUrl"; setSystemBootData writes through these same constants, so the batch
     * write and the single setters share storage.
     */
    private static final String privacyPolicy = "PrivacyPolicyUrl";
    private static final String SignUrl = "SignUrl";
    private static final String SignTime = "SignTime";
    private static final String AppealMobile = "AppealMobile";
    private static final String IntellectualPropertyRightUrl = "IntellectualPropertyRightUrl";
    private static final String AppealContent = "AppealContent";
    private static final String SENDPROVIENCT = "SENDPROVIENCT";
    private static final String SENDPROVIENCTID = "SENDPROVIENCTID";
    private static final String IPADDRESS = "IPADDRESS";
    private static final String TOP_HOME_LOCAL_PICTURE = "TOP_HOME_LOCAL_PICTURE";
    private static final String TOP_LOCAL_PICTURE = "TOP_LOCAL_PICTURE";
    private static final String REGISTRATIONOD = "REGISTRATIONOD";
    private static final String INDEX_POPUP_ADS_TIME = "INDEX_POPUP_ADS_TIME";
    private static final String WIFI_NOTIFY = "WIFI_NOTIFY";
    private static final String SPECIAL_BUSNIESS = "SPECIAL_BUSNIESS";
    /**
     * Holds the JSON of the SysConfigResponse that getSysconfigResponseCache parses back.
     */
    private static final String SYSTEM_CONFIG = "system-config";
    private static final String SHOW_PERMISSION = "show_permission";
    private static final String BASE_URL = "base_url";
    private static final String BASE_WEB_URL = "base_web_url";

    /**
     * Holder class: its static field is initialised only when getInstance first touches
     * UserSpFactory, and the JVM's class-initialisation locking makes that creation happen once
     * even under concurrent first calls.
     */
    private static class UserSpFactory {
        private static UserSpreManager instance = new UserSpreManager();
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private UserSpreManager() {
    }

    public static UserSpreManager getInstance() {
        return UserSpFactory.instance;
    }

    /**
     * Static and independent of the instance; it clears every entry in the store, including the
     * tracking id under its literal key. Afterwards getDeviceId generates and saves a fresh id,
     * the login and user-info getters return empty objects, and flags revert to their defaults,
     * such as true for isAPPLYPermission.
     */
    public static void clearSpr() {
        SecurePreferences.getInstance().edit().clear().apply();
    }

    public Object readResolve() {
        return getInstance();
    }

    /**
     * Stores the whole LoginResponse as one JSON string; getToken, getUserId, getNick,
     * getMemberType and isUserLoad all read from this entry, so replacing it changes all of them
     * at once.
     */
    public void setLoginResponseCache(LoginResponse loginResponse) {

        SecurePreferences.getInstance().edit().putString(LOGOINMESSAGE, Tool.getGson(loginResponse)).apply();
    }

    public void setUserInfoResponseCache(UserInfoResponse userInfoResponse) {
        SecurePreferences.getInstance().edit().putString(USERINFOMESSAGE, Tool.getGson(userInfoResponse)).apply();
    }


    /**
     * Parses the stored JSON on every call. With nothing stored the default "{}" is parsed, and a
     * null result is swapped for a new LoginResponse, so callers can chain getters without a null
     * check on the returned object.
     */
    public LoginResponse getLoginResponseCache() {

        LoginResponse loginResponse = Tool.parseJsonWithGson(SecurePreferences.getInstance().getString(LOGOINMESSAGE,
                "{}"), LoginResponse.class);

        if (loginResponse == null) {

            loginResponse = new LoginResponse();
        }

        return loginResponse;
    }

    /**
     * Same read path as getLoginResponseCache for the user-info entry; getIsSvip, getSvipContent,
     * the share getters and getHelpUrl each trigger a fresh parse through it.
     */
    public UserInfoResponse getUserInfoResponseCache() {

        UserInfoResponse userInfoResponse = Tool.parseJsonWithGson(SecurePreferences.getInstance().getString(USERINFOMESSAGE,
                "{}"), UserInfoResponse.class);

        if (userInfoResponse == null) {

            userInfoResponse = new UserInfoResponse();
        }

        return userInfoResponse;
    }


    /**
     * Defaults to true, so the answer is yes until setAPPLYPermission(false) is stored; this and
     * iSSearchHidtoryEnable are the only flags here that default to true.
     */
    public boolean isAPPLYPermission() {

        return SecurePreferences.getInstance().getBoolean(APPLYPERMISSION, true);
    }

    public void setAPPLYPermission(boolean flag) {

        SecurePreferences.getInstance().edit().putBoolean(APPLYPERMISSION, flag).apply();
    }


    public boolean isLoginConnect() {

        return SecurePreferences.getInstance().getBoolean(LOGINCONNECT, false);
    }

    public void setLoginConnect(boolean flag) {

        SecurePreferences.getInstance().edit().putBoolean(LOGINCONNECT, flag).apply();
    }

    @Deprecated
    public String getToken() {
        // Parses the whole login entry just to return one field; with no cached login it returns
        // whatever a new LoginResponse holds.
        return getLoginResponseCache().getToken();
    }

    public String getUserTelePhone() {

        // Stored under the USERNAME key; the empty string comes back until setUserTelePhone runs.
        return SecurePreferences.getInstance().getString(USERNAME, "");
    }

    public void setUserTelePhone(String userTel) {

        SecurePreferences.getInstance().edit().putString(USERNAME, userTel).apply();
    }

    public String getUserPasswd() {

        return SecurePreferences.getInstance().getString(USERPASSWORD, "");
    }

    public void setUserPasswd(String userPasswd) {

        SecurePreferences.getInstance().edit().putString(USERPASSWORD, userPasswd).apply();
    }

    @Deprecated
    public String getUserId() {
        return getLoginResponseCache().getMemberId();
    }

    public String getNick() {
        return getLoginResponseCache().getNick();
    }

    public String getIsSvip() {

        // TextUtils.isEmpty treats null and "" alike, so a missing flag reads as "0"; for example
        // a cached isSvip of "1" returns "1", while an empty cache returns "0". When the value is
        // present the cache is parsed twice.
        return TextUtils.isEmpty(getUserInfoResponseCache().getIsSvip())?"0":getUserInfoResponseCache().getIsSvip();
    }

    @Deprecated
    public void setIsSvip(String isSvip) {

        // Read-modify-write of the full user-info object: load it, change one field, serialize and
        // store it back, so every other cached user field is kept.
        UserInfoResponse userInfoResponse = getUserInfoResponseCache();
        userInfoResponse.setIsSvip(isSvip);
        setUserInfoResponseCache(userInfoResponse);
    }

    public String getSvipContent() {

        // Same pattern as getIsSvip, but the fallback for null or empty is "".
        return TextUtils.isEmpty(getUserInfoResponseCache().getSvipContent())?"":getUserInfoResponseCache().getSvipContent();
    }

    @Deprecated
    public void setSvipContent(String svipContent) {

        UserInfoResponse userInfoResponse = getUserInfoResponseCache();
        userInfoResponse.setSvipContent(svipContent);
        setUserInfoResponseCache(userInfoResponse);
    }

    /**
     * null 未登录
     * 3：游客
     * 4：首页快速登陆
     * 5：登陆
     */
    public String getMemberType() {

        // Reads the type field of the cached login; isUserLoad compares it against "3" and "4"
        // from the list above.
        return getLoginResponseCache().getType();
    }

    /**
     * 获取神策埋点的DeviceId
     *
     * @return
     */
    public String getDeviceIdByTracking() {

        // Uses the literal key "trackDeviceId", separate from DEVICEID, so the two ids are stored
        // and changed independently.
        return SecurePreferences.getInstance().getString("trackDeviceId", "");
    }

    /**
     * 设置神策埋点的DeviceId
     *
     * @param deviceId
     */
    public void setDeviceIdByTracking(String deviceId) {

        SecurePreferences.getInstance().edit().putString("trackDeviceId", deviceId).apply();
    }

    /**
     * 获取默认的DeviceId
     *
     * @return
     */
    public String getDeviceId() {

        // Lazily creates the id: when nothing is stored, or an empty string was stored,
        // Utils.getDeviceId supplies one and it is saved, so later calls return the same value. If
        // that call itself yields an empty string, the generation repeats on every read.
        String id = SecurePreferences.getInstance().getString(DEVICEID, "");

        if (TextUtils.isEmpty(id)) {

            id = Utils.getDeviceId();
            setDeviceId(id);
        }
        return id;
    }

    public void setDeviceId(String id) {

        SecurePreferences.getInstance().edit().putString(DEVICEID, id).apply();
    }

    public void setLoginVistorAndTrackInit(boolean flag) {

        SecurePreferences.getInstance().edit().putBoolean(LOGINANDINIT, flag).apply();
    }

    public boolean getLoginVistorAndTrackInit() {

        return SecurePreferences.getInstance().getBoolean(LOGINANDINIT, false);
    }

    /**
     * 客服电话
     *
     * @return
     */
    @Deprecated
    public String getCustomerServiceMobile() {
        return getUserInfoResponseCache().getCustomerServiceMobile();
    }

    @Deprecated
    public boolean getHshPassword() {
        return getUserInfoResponseCache().isHasPwd();
    }

    /**
     * Writes the three times through one editor and one apply so they are stored together; the
     * keys match setTranTime, setSystemTime and setSelectedActivitiesTime, while the Local
     * variants keep separate keys and are left unchanged.
     */
    public void setMessageTime(long systemTran, long systemSy, long selectedTime) {

        SharedPreferences.Editor editor = SecurePreferences.getInstance().edit();
        editor.putLong(SYSTEMTRANTIME, systemTran);
        editor.putLong(SYSTEMSYSTEMTIME, systemSy);
        editor.putLong(SELECTEDACTIVITIESTIME, selectedTime);
        editor.apply();
    }

    public void setTranTime(long systemTranTime) {

        SecurePreferences.getInstance().edit().putLong(SYSTEMTRANTIME, systemTranTime).apply();
    }

    public Long getTranTime() {

        // Returns 0 when unset; the primitive long is boxed into Long for the caller.
        return SecurePreferences.getInstance().getLong(SYSTEMTRANTIME, 0);
    }

    public void setSystemTime(long systemTime) {

        SecurePreferences.getInstance().edit().putLong(SYSTEMSYSTEMTIME, systemTime).apply();
    }

    public Long getSystemTime() {

        return SecurePreferences.getInstance().getLong(SYSTEMSYSTEMTIME, 0);
    }

    public void setSelectedActivitiesTime(long systemSelectedActivitiesTime) {

        SecurePreferences.getInstance().edit().putLong(SELECTEDACTIVITIESTIME, systemSelectedActivitiesTime).apply();
    }

    public Long getSelectedActivitiesTime() {

        return SecurePreferences.getInstance().getLong(SELECTEDACTIVITIESTIME, 0);
    }

    public void setTranTimeLocal(long systemTranTimeLocal) {

        SecurePreferences.getInstance().edit().putLong(SYSTEMTRANTIMELOCAL, systemTranTimeLocal).apply();
    }

    public Long getTranTimeLocal() {

        return SecurePreferences.getInstance().getLong(SYSTEMTRANTIMELOCAL, 0);
    }

    public void setSystemTimeLocal(long systemSystemTimeLocal) {

        SecurePreferences.getInstance().edit().putLong(SYSTEMSYSTEMTIMELOCAL, systemSystemTimeLocal).apply();
    }

    /**
     * Only this getter guards its read: if getLong throws for any reason, the entry is overwritten
     * with 0 and 0 is returned, so the next call reads a clean value.
     */
    public Long getSystemTimeLocal() {

        try {

            return SecurePreferences.getInstance().getLong(SYSTEMSYSTEMTIMELOCAL, 0);
        } catch (Throwable e) {

            setSystemTimeLocal(0);
            return (long) 0;
        }
    }

    public void setSelectedActivitiesTimeLocal(long systemSelectedActivitiesTmeLocal) {

        SecurePreferences.getInstance().edit().putLong(SYSTEMSELECTEDACTIVITIESTIMELOCAL, systemSelectedActivitiesTmeLocal).apply();
    }

    public Long getSelectedActivitiesTimeLocal() {

        return SecurePreferences.getInstance().getLong(SYSTEMSELECTEDACTIVITIESTIMELOCAL, 0);
    }

    public void setFlashNewPicture(BundlePictureResponse bundlePictureNetworkResponse) {
        // Serialized as JSON so getFlashNewPicture can rebuild the whole object.
        SecurePreferences.getInstance().edit().putString(FLASHNEWPICTURE, Tool.getGson(bundlePictureNetworkResponse)).apply();
    }

    public BundlePictureResponse getFlashNewPicture() {
        // Falls back to a new BundlePictureResponse when parsing yields null, as the other
        // cached-object getters do.
        BundlePictureResponse bundlePictureNetworkResponse = Tool.parseJsonWithGson(SecurePreferences.getInstance().getString(FLASHNEWPICTURE, "{}"), BundlePictureResponse.class);
        if (bundlePictureNetworkResponse == null) {
            bundlePictureNetworkResponse = new BundlePictureResponse();
        }
        return bundlePictureNetworkResponse;
    }


    public void setRedPacketStartGifPicture(String gifPicture) {

        SecurePreferences.getInstance().edit().putString(REDPACKET_START_GIF_PICTURE, gifPicture).apply();
    }

    public String getRedPacketStartGifPicture() {

        return SecurePreferences.getInstance().getString(REDPACKET_START_GIF_PICTURE, "");
    }

    public void setRedPacketgameAgainAble(boolean ableAgain) {

        SecurePreferences.getInstance().edit().putBoolean(REDPACKET_GAME_AGAIN_ABLE, ableAgain).apply();
    }

    public boolean getRedPacketgameAgainAble() {

        // Reports false until setRedPacketgameAgainAble(true) has been stored.
        return SecurePreferences.getInstance().getBoolean(REDPACKET_GAME_AGAIN_ABLE, false);
    }


    public void setIsShowRedRain(boolean ableAgain) {

        SecurePreferences.getInstance().edit().putBoolean(SHOW_RED_RAIN, ableAgain).apply();
    }

    /**
     * Despite its name, this overload is the reader for the flag written by
     * setIsShowRedRain(boolean); it returns false when nothing is stored.
     */
    public boolean setIsShowRedRain() {

        return SecurePreferences.getInstance().getBoolean(SHOW_RED_RAIN, false);
    }

    public void setAppealServiceWorkTime(String customerServiceWorkTime) {

        SecurePreferences.getInstance().edit().putString(FEEDBACK_SERVICEWORKTIME, customerServiceWorkTime).apply();
    }

    public String getAppealServiceWorkTime() {

        return SecurePreferences.getInstance().getString(FEEDBACK_SERVICEWORKTIME, "");
    }

    /**
     * 客服工作时间
     */
    @Deprecated
    public String getCustomerServiceWorkTime() {
        // Takes the work time from the cached user info, a different source from the
        // FEEDBACK_SERVICEWORKTIME entry that getAppealServiceWorkTime reads.
        return getUserInfoResponseCache().getCustomerServiceWorkTime();
    }

    /**
     * 获取分享标题
     *
     * @return
     */
    @Deprecated
    public String getShareAppTitle() {
        return getUserInfoResponseCache().getShareAppTitle();
    }

    /**
     * 获取分享内容
     *
     * @return
     */
    @Deprecated
    public String getShareAppContent() {
        return getUserInfoResponseCache().getShareAppContent();
    }

    /**
     * 获取分享地址
     */
    @Deprecated
    public String getShareAppUrl() {
        return getUserInfoResponseCache().getShareAppUrl();
    }

    /**
     * 获取分享图标
     */
    public String getShareLogo() {
        return getUserInfoResponseCache().getLogo();
    }

    /**
     * 设置版本更新的版本号
     *
     * @param lastVersionCode
     */
    public void setLastVersionCode(String lastVersionCode) {

        SecurePreferences.getInstance().edit().putString(LASTVERSIONCODE, lastVersionCode).apply();
    }

    public String getLastVersionCode() {

        // Kept as a String and defaulting to "0", so callers see "0" until a version has been
        // recorded.
        return SecurePreferences.getInstance().getString(LASTVERSIONCODE, "0");
    }

    public void setXNSiteid(String siteid) {

        SecurePreferences.getInstance().edit().putString(SITEID, siteid).apply();
    }

    public String getXNSiteid() {

        // Because the key doubles as the default, both a never-set store and a store emptied by
        // clearSpr yield the key text, not an empty string.
        return SecurePreferences.getInstance().getString(SITEID, SITEID);
    }

    public void setXNSdkkey(String sdkKey) {

        SecurePreferences.getInstance().edit().putString(SDKKEY, sdkKey).apply();
    }

    public String getXNSdkkey() {

        return SecurePreferences.getInstance().getString(SDKKEY, SDKKEY);
    }

    public void setSex(String sex) {

        SecurePreferences.getInstance().edit().putString(SELECTLIKESEX, sex).apply();
    }

    public String getSex() {

        return SecurePreferences.getInstance().getString(SELECTLIKESEX, "");
    }

    /**
     * 渠道名称
     *
     * @return
     */
    public String getChannel() {

        return SecurePreferences.getInstance().getString(CHANELNAME, "");
    }

    public void setChannel(String channel) {

        SecurePreferences.getInstance().edit().putString(CHANELNAME, channel).apply();
    }

    /**
     * 帮助中心
     */
    @Deprecated
    public String getHelpUrl() {

        return getUserInfoResponseCache().getHelpCenterUrl();
    }

    /**
     * 是否显示搜索历史
     */
    public void setSearchHidtoryEnable(boolean isShow) {

        SecurePreferences.getInstance().edit().putBoolean(SEARCHHISTORY, isShow).apply();
    }

    public boolean iSSearchHidtoryEnable() {

        // Reports enabled until setSearchHidtoryEnable(false) has been stored.
        return SecurePreferences.getInstance().getBoolean(SEARCHHISTORY, true);
    }

    /**
     * 清除缓存控制
     */
    public void setClearAppCache(String version) {

        SecurePreferences.getInstance().edit().putString(APPCLEARVERSION, version).apply();
    }

    /**
     * Returns "" when no version is saved; setSystemBootData also overwrites this value with the
     * boot response's app clear version.
     */
    public String getClearAppCache() {

        return SecurePreferences.getInstance().getString(APPCLEARVERSION, "");
    }

    /******************协议相关*******************************/
    /**
     * 隐私政策
     *
     * @param privacyPolicyUrl
     */
    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {

        SecurePreferences.getInstance().edit().putString(privacyPolicy, privacyPolicyUrl).apply();
    }

    public String getPrivacyPolicyUrl() {

        return SecurePreferences.getInstance().getString(privacyPolicy, "");
    }

    /**
     * 用户注册
     *
     * @param signUrl
     */
    public void setSignUrl(String signUrl) {

        SecurePreferences.getInstance().edit().putString(SignUrl, signUrl).apply();
    }

    public String getSignUrl() {

        return SecurePreferences.getInstance().getString(SignUrl, "");
    }

    public void setSignTime(long signTime) {

        SecurePreferences.getInstance().edit().putLong(SignTime, signTime).apply();
    }

    public long getSignTime() {

        // Defaults to -1 rather than 0, letting callers tell a never-set time from a stored zero.
        return SecurePreferences.getInstance().getLong(SignTime, -1);
    }

    /**
     * 申诉电话
     *
     * @param appealMobile
     */
    public void setAppealMobile(String appealMobile) {

        SecurePreferences.getInstance().edit().putString(AppealMobile, appealMobile).apply();
    }

    public String getAppealMobile() {

        return SecurePreferences.getInstance().getString(AppealMobile, "");
    }

    /**
     * 知识产权
     *
     * @param value
     */
    public void setIntellectualPropertyRightUrl(String value) {

        SecurePreferences.getInstance().edit().putString(IntellectualPropertyRightUrl, value).apply();
    }

    public String getIntellectualPropertyRightUrl() {

        return SecurePreferences.getInstance().getString(IntellectualPropertyRightUrl, "");
    }

    /**
     * 申诉内容
     *
     * @param appealContent
     */
    public void setAppealContent(String appealContent) {

        SecurePreferences.getInstance().edit().putString(AppealContent, appealContent).apply();
    }

    public String getAppealContent() {

        return SecurePreferences.getInstance().getString(AppealContent, "");
    }

    /**
     * 最近一次选中的省份
     *
     * @param sendProvenct
     */
    public void setSendProvenct(String sendProvenct) {

        SecurePreferences.getInstance().edit().putString(SENDPROVIENCT, sendProvenct).apply();
    }

    public String getSendProvenct() {

        return SecurePreferences.getInstance().getString(SENDPROVIENCT, "");
    }

    /**
     * 最近一次选中的省份id
     *
     * @param sendProvenct
     */
    public void setSendProvenctId(String sendProvenct) {

        SecurePreferences.getInstance().edit().putString(SENDPROVIENCTID, sendProvenct).apply();
    }

    public String getSendProvenctId() {

        return SecurePreferences.getInstance().getString(SENDPROVIENCTID, "");
    }

    /**
     * IP保存的
     * @return
     */

    public String getIp() {
        return SecurePreferences.getInstance().getString(IPADDRESS, "");
    }

    public void setIp(String ip) {
        SecurePreferences.getInstance().edit().putString(IPADDRESS, ip).apply();
    }

    /**
     * 获取首页顶部本地图片
     *
     * @return
     */

    public String getHomeTopLocalPicture() {

        return SecurePreferences.getInstance().getString(TOP_HOME_LOCAL_PICTURE, "");
    }

    public void setHomeTopLocalPicture(String url) {

        SecurePreferences.getInstance().edit().putString(TOP_HOME_LOCAL_PICTURE, url).apply();
    }

    /**
     * 获取顶部本地图片
     *
     * @return
     */
    public String getTopLocalPicture() {

        return SecurePreferences.getInstance().getString(TOP_LOCAL_PICTURE, "");
    }

    public void setTopLocalPicture(String url) {

        SecurePreferences.getInstance().edit().putString(TOP_LOCAL_PICTURE, url).apply();
    }

    /**
     * Serialized as JSON under REGISTRATIONOD so getRegistrationId can rebuild the model.
     */
    public void setRegistrationId(JpushResistIdModel jpushResistIdResponse) {

        SecurePreferences.getInstance().edit().putString(REGISTRATIONOD, Tool.getGson(jpushResistIdResponse)).apply();
    }

    public JpushResistIdModel getRegistrationId() {

        // Unlike most cached objects, the default here is an empty string rather than "{}";
        // whatever the parser yields for it, a null result is replaced below by a new
        // JpushResistIdModel.
        JpushResistIdModel registrationId = Tool.parseJsonWithGson(SecurePreferences.getInstance().getString(REGISTRATIONOD, ""), JpushResistIdModel.class);

        if (registrationId == null) {

            registrationId = new JpushResistIdModel();
        }
        return registrationId;
    }

    /**
     * 保存系统启动需要显示的数据
     */
    public void setSystemBootData(SystemBootPagesResponse response) {

        // Batches six values into one editor and writes them with commit, which blocks until the
        // store is written, so they are saved before this returns; its boolean result is ignored.
        // Each key is the one its single setter uses, so getAppealMobile and the others read these
        // values directly. A null response throws NullPointerException on the first getter call.
        SharedPreferences.Editor editor = SecurePreferences.getInstance().edit();
        editor.putString(FEEDBACK_SERVICEWORKTIME, response.getAppealServiceWorkTime());//申诉工作时间
        editor.putString(AppealMobile, response.getAppealMobile());//申诉电话
        editor.putString(IntellectualPropertyRightUrl, response.getIntellectualPropertyRightUrl());//知识产权
        editor.putString(privacyPolicy, response.getPrivacyPolicyUrl());//隐私政策
        editor.putString(APPCLEARVERSION, response.getAppClearVersion());//需要清楚缓存的版本
        editor.putString(AppealContent, response.getAppealContent());//申述内容
        editor.commit();
    }

    /**
     * 首页弹窗广告显示时间
     *
     * @return
     */
    public String getIndexPopupAdsIsShowTime() {
        return SecurePreferences.getInstance().getString(INDEX_POPUP_ADS_TIME, "");
    }

    public void setIndexPopupAdsIsShowTime(String time) {
        SecurePreferences.getInstance().edit().putString(INDEX_POPUP_ADS_TIME, time).apply();
    }

    public VideoDialogContral getWifiNotify() {
        // Same empty-string default as getRegistrationId; the returned VideoDialogContral is never
        // null, so callers can read its fields directly.
        VideoDialogContral videoDialogContral = Tool.parseJsonWithGson(SecurePreferences.getInstance().getString(WIFI_NOTIFY, ""), VideoDialogContral.class);
        if (videoDialogContral == null) {
            videoDialogContral = new VideoDialogContral();
        }
        return videoDialogContral;
    }

    public void setWifiNotify(VideoDialogContral response) {

        SecurePreferences.getInstance().edit().putString(WIFI_NOTIFY, Tool.getGson(response)).apply();
    }

    public void setSpecialBusiness(boolean isSpecial) {
        SecurePreferences.getInstance().edit().putBoolean(SPECIAL_BUSNIESS, isSpecial).apply();
    }

    public boolean isSpecialBusiness() {

        return SecurePreferences.getInstance().getBoolean(SPECIAL_BUSNIESS, false);
    }

    public boolean isUserLoad() {

        //是否是登录用户，而不是游客或者未登录用户
        LoginResponse response = getLoginResponseCache();
        // True only for a non-empty member id whose type is neither "3" nor "4". For example
        // memberId "123" with type "5" gives true, type "4" gives false, and an empty login cache
        // gives false; a null type with a member id still passes, because "4".equals(null) is
        // false.
        return !TextUtils.isEmpty(response.getMemberId())
                && !"4".equals(response.getType()) && !"3".equals(response.getType());
    }

    public SysConfigResponse getSysconfigResponseCache() {
        // The "{}" default and the null fallback make this return an empty SysConfigResponse
        // before setSysconfigResponseCache has run or after clearSpr.
        SysConfigResponse sysConfigResponse = Tool.parseJsonWithGson(SecurePreferences.getInstance().getString(SYSTEM_CONFIG, "{}"), SysConfigResponse.class);

        if (sysConfigResponse == null) {
            sysConfigResponse = new SysConfigResponse();
        }

        return sysConfigResponse;
    }

    public void setSysconfigResponseCache(SysConfigResponse bean) {

        SecurePreferences.getInstance().edit().putString(SYSTEM_CONFIG, Tool.getGson(bean)).apply();
    }

    public void setShowPermission() {
        // Only ever stores true; nothing here sets it back to false apart from clearSpr wiping the
        // store.
        SecurePreferences.getInstance().edit().putBoolean(SHOW_PERMISSION, true).apply();

    }

    public boolean hasShowPermission() {
        return SecurePreferences.getInstance().getBoolean(SHOW_PERMISSION, false);
    }

    //APP基础地址，配置后台地址用
    public void setBaseUrl(String url) {
        SecurePreferences.getInstance().edit().putString(BASE_URL, url).apply();
    }

    public String getBaseUrl() {
        // Empty string when no base address has been saved, so callers must treat "" as unset
        // rather than as a usable address.
        return SecurePreferences.getInstance().getString(BASE_URL,"");
    }


    //APP基础地址，配置前台地址用
    public void setBaseWebUrl(String url) {
        SecurePreferences.getInstance().edit().putString(BASE_WEB_URL, url).apply();
    }

    public String getBaseWebUrl() {
        // Same empty default as getBaseUrl but under its own key, so the two addresses are set
        // independently.
        return SecurePreferences.getInstance().getString(BASE_WEB_URL,"");
    }
}
