/*
 * Holds one user profile reply: membership flags, customer-service contacts, share texts, personal
 * details, real-name fields, counters and two nested lists. Most values, including flags such as
 * isSvip and novaPlanOpen, are strings; only hasPwd, acceptPush, liveAble and liveBroadcastOpened
 * are booleans. isSvip and svipContent are the only fields with setters, so outside this package
 * they are the only ones that can be changed in place. getSex turns a sex code into a display
 * label, and the nested ResourceAd and SvipPrivilegePic types hold the entries of the two lists.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class UserInfoResponse implements Serializable {
    /**
     * This flag is kept as a string, not a boolean, so test it by comparing text. It reads null if
     * never set.
     */
    String isSvip;
    String svipContent;
    String customerServiceMobile;
    boolean hasPwd;
    String customerServiceWorkTime;
    String shareAppTitle;
    String shareAppContent;
    String shareAppUrl;
    String logo;
    String helpCenterUrl;
    String pic;
    String nick;
    /**
     * This is the raw code; pass it to getSex to get a label.
     */
    String sexType;
    String birthday;
    String regArea;
    String province;
    String city;
    boolean acceptPush;
    String customerService;
    String customerServiceType;
    String customerServiceSoftType;
    String realStatus;
    String realName;
    String idCard;
    String frontPic;
    String backPic;
    boolean liveAble;
    /**
     * memberCounponNum, memberRemindCount and memberFootprintCount are all strings, so parse them
     * before doing arithmetic.
     */
    String memberCounponNum;
    String memberintegral;
    String novaPlanOpen;
    /**
     * Null when never set. Its entries are the nested SvipPrivilegePic type.
     */
    List<SvipPrivilegePic> svipPrivilegePics;
    String memberRemindCount;
    String memberFootprintCount;
    String saveAmont;
    /**
     * The trial flag is text too, so compare strings rather than treating it as a boolean.
     */
    String isTrailSvip;
    String showRechargeCenterBtn;
    boolean liveBroadcastOpened;
    String backgroundPic;
    String invitationCode;
    String levelName;
    String trailTip;
    /**
     * Its entries are the nested ResourceAd type. Null when never set.
     */
    List<ResourceAd> resourceAdList;
    String platformInvestmentUrl;
    String rechargeCenterUrl;

    public String getIsSvip() {
        return isSvip;
    }

    /**
     * Replaces only the stored flag; every other field keeps the value it was filled with.
     */
    public void setIsSvip(String isSvip) {
        this.isSvip = isSvip;
    }

    public String getSvipContent() {
        return svipContent;
    }

    public void setSvipContent(String svipContent) {
        this.svipContent = svipContent;
    }

    public String getCustomerServiceMobile() {
        return customerServiceMobile;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public String getCustomerServiceWorkTime() {
        return customerServiceWorkTime;
    }

    public String getShareAppTitle() {
        return shareAppTitle;
    }

    public String getShareAppContent() {
        return shareAppContent;
    }

    public String getShareAppUrl() {
        return shareAppUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public String getPic() {
        return pic;
    }

    public String getNick() {
        return nick;
    }

    public String getSexType() {
        return sexType;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRegArea() {
        return regArea;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public boolean isAcceptPush() {
        return acceptPush;
    }

    public String getCustomerService() {
        return customerService;
    }

    public String getCustomerServiceType() {
        return customerServiceType;
    }

    public String getCustomerServiceSoftType() {
        return customerServiceSoftType;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public String getBackPic() {
        return backPic;
    }

    public boolean isLiveAble() {
        return liveAble;
    }

    public String getMemberCounponNum() {
        return memberCounponNum;
    }

    public String getMemberintegral() {
        return memberintegral;
    }

    public String getNovaPlanOpen() {
        return novaPlanOpen;
    }

    public List<SvipPrivilegePic> getSvipPrivilegePics() {
        return svipPrivilegePics;
    }

    public String getMemberRemindCount() {
        return memberRemindCount;
    }

    public String getMemberFootprintCount() {
        return memberFootprintCount;
    }

    public String getSaveAmont() {
        return saveAmont;
    }

    public String getIsTrailSvip() {
        return isTrailSvip;
    }

    public String getShowRechargeCenterBtn() {
        return showRechargeCenterBtn;
    }

    public boolean isLiveBroadcastOpened() {
        return liveBroadcastOpened;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getTrailTip() {
        return trailTip;
    }

    public List<ResourceAd> getResourceAdList() {
        return resourceAdList;
    }

    public String getPlatformInvestmentUrl() {
        return platformInvestmentUrl;
    }

    public String getRechargeCenterUrl() {
        return rechargeCenterUrl;
    }

    /**
     * Maps a code to a label using only its argument, not the sexType field, so pass getSexType()
     * explicitly. "1" gives "男"; "0" or "2" gives "女"; null or any other value gives an empty
     * string, e.g. getSex("3") returns "". Calling equals on the constant first keeps a null
     * argument from throwing.
     */
    public String getSex(String sexType) {
        if ("1".equals(sexType)) {
            return "男";
        }
        if ("0".equals(sexType) || "2".equals(sexType)) {
            return "女";
        }
        return "";
    }

    /**
     * Link entry in resourceAdList with a link type and value, an id and a picture, all strings
     * read through getters.
     */
    public static class ResourceAd implements Serializable {
        String linkType;
        String linkValue;
        String id;
        String pic;

        public String getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * Entry in svipPrivilegePics that pairs a link id with a picture string, read through getters
     * only.
     */
    public static class SvipPrivilegePic implements Serializable {
        String linkId;
        String pic;

        public String getLinkId() {
            return linkId;
        }

        public String getPic() {
            return pic;
        }
    }
}
