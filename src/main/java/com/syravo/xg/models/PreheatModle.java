/*
 * Identifies a preheat activity by its source, area id, area url, name and activity id, and
 * carries an exist flag.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class PreheatModle implements Serializable {
    private String source;
    private String activityAreaId;
    private String areaUrl;
    private String name;
    private String activityId;
    /**
     * The only field with a setter, so it is the only value that can be changed after creation.
     */
    private boolean exist;

    public String getSource() {
        return source;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getAreaUrl() {
        return areaUrl;
    }

    public String getName() {
        return name;
    }

    public String getActivityId() {
        return activityId;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
