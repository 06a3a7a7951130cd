/*
 * Read-only share data for an activity area module: name, share picture and description, area URL,
 * and originalId, wxPath and xcxShareType, all of them strings.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetShareInfoByActivityAreaModuleIdResponse implements Serializable {
    String name;
    String activitySharePic;
    String activityShareDesc;
    String areaUrl;
    String originalId;
    String wxPath;
    /**
     * Here xcxShareType is a String, while GetIntegralDescByActivityAreaIdResponse holds an int of
     * the same name.
     */
    String xcxShareType;

    public String getName() {
        return name;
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

    public String getXcxShareType() {
        return xcxShareType;
    }
}
