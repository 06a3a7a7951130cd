/*
 * Holds a list of strings plus seven string values. The only constructor takes the list, and every
 * other field is null until its setter runs. Getters and setters read and write the fields
 * directly with no checks.
 */
package com.syravo.xg.network.models.responses;

import java.util.List;

public class SystemBootPagesResponse {
    private List<String> systemBootPages;
    private String privacyPolicyUrl;
    private String intellectualPropertyRightUrl;
    private String appealMobile;//公司电话
    private String appealContent;//公司地址
    private String appClearVersion;//APP 清缓存版本号
    private String appClearMark;//缓存标识，当该值与 APP 保存的值不一样时，需去除缓存
    private String customerServiceWorkTime;//公司工作时间

    public String getAppClearMark() {
        return appClearMark;
    }

    /**
     * This accessor pair is named appealServiceWorkTime but reads and writes
     * customerServiceWorkTime, so a lookup by the field's name finds no matching getter.
     */
    public String getAppealServiceWorkTime() {
        return customerServiceWorkTime;
    }

    public void setAppealServiceWorkTime(String customerServiceWorkTime) {
        this.customerServiceWorkTime = customerServiceWorkTime;
    }

    public void setAppClearMark(String appClearMark) {
        this.appClearMark = appClearMark;
    }

    public String getAppClearVersion() {
        return appClearVersion;
    }

    public void setAppClearVersion(String appClearVersion) {
        this.appClearVersion = appClearVersion;
    }


    /**
     * Stores the given list reference, not a copy, so later changes the caller makes to that list
     * show through getSystemBootPages; a null argument is stored as null.
     */
    public SystemBootPagesResponse(List<String> systemBootPages) {
        this.systemBootPages = systemBootPages;
    }

    public List<String> getSystemBootPages() {
        return systemBootPages;
    }

    public void setSystemBootPages(List<String> systemBootPages) {
        this.systemBootPages = systemBootPages;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getAppealMobile() {
        return appealMobile;
    }

    public void setAppealMobile(String appealMobile) {
        this.appealMobile = appealMobile;
    }

    public String getIntellectualPropertyRightUrl() {
        return intellectualPropertyRightUrl;
    }

    public void setIntellectualPropertyRightUrl(String intellectualPropertyRightUrl) {
        this.intellectualPropertyRightUrl = intellectualPropertyRightUrl;
    }

    public String getAppealContent() {
        return appealContent;
    }

    public void setAppealContent(String appealContent) {
        this.appealContent = appealContent;
    }
}
