/*
 * Serializable read-only record of a recommended brand entry: a source string, activity-area and
 * activity ids, and a picture. All values are Strings with getters only.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class BrandRecomendModel implements Serializable {
    private String source;
    private String activityAreaId;
    private String activityId;
    private String pic;

    public String getSource() {
        return source;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getPic() {
        return pic;
    }
}
