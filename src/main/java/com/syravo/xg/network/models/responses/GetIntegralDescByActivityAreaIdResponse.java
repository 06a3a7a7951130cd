/*
 * Read-only share and points description for an activity area: share type and texts, ways to get
 * points, share picture and description, area URL, and originalId, wxPath and xcxShareType.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetIntegralDescByActivityAreaIdResponse implements Serializable {
    String shareIntegralType;
    String name;
    String shareIntegralTypeDesc;
    String getIntegralMethodDesc;
    String activitySharePic;
    String activityShareDesc;
    String areaUrl;
    String originalId;
    String wxPath;
    /**
     * Unlike the String fields of the same name in GetShareInfoByActivityAreaModuleIdResponse and
     * GetMchtShopDynamicListItemResponse, xcxShareType is an int here and defaults to 0, so code
     * shared across these types must convert between them.
     */
    int xcxShareType;

    public String getShareIntegralType() {
        return shareIntegralType;
    }

    public String getName() {
        return name;
    }

    public String getShareIntegralTypeDesc() {
        return shareIntegralTypeDesc;
    }

    public String getGetIntegralMethodDesc() {
        return getIntegralMethodDesc;
    }

    public String getActivitySharePic() {
        return activitySharePic;
    }

    public String getActivityShareDesc() {
        return activityShareDesc;
    }

    public String getAreaUrl() {
        return areaUrl;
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
