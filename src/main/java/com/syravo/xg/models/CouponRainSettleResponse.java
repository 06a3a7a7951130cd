/*
 * Read-only settlement reply that combines a list of CouponRainSettleModel results with share
 * data. The share data covers a shareAble flag, share texts, a share code URL and picture, and the
 * fields originalId, wxPath and xcxShareType. It also carries nextRainTipContent and an
 * informationId.
 */
package com.syravo.xg.models;

import java.util.List;

public class CouponRainSettleResponse {
    private boolean shareAble;
    private String shareContent;
    private String nextRainTipContent;
    private String informationId;
    private List<CouponRainSettleModel> couponList;
    private String wxShareContent;
    private String shareCodeUrl;
    private String wxSharePic;
    private String originalId;
    private String wxPath;
    /**
     * Held as an int here, whereas AssistanceShareWechatmini keeps xcxShareType as a String.
     */
    private int xcxShareType;

    public boolean isShareAble() {
        return shareAble;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getNextRainTipContent() {
        return nextRainTipContent;
    }

    public String getInformationId() {
        return informationId;
    }

    public List<CouponRainSettleModel> getCouponList() {
        return couponList;
    }

    public String getWxShareContent() {
        return wxShareContent;
    }

    public String getShareCodeUrl() {
        return shareCodeUrl;
    }

    public String getWxSharePic() {
        return wxSharePic;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getWxPath() {
        return wxPath;
    }

    public int getXcxShareType() {
        return xcxShareType;
    }
}
