/*
 * Read-only result holding activity entries, an aspect ratio string, a title, and a map from
 * string keys to brand group lists.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.GroupTeMaiModle;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ActivityCustomResponse implements Serializable {
    List<CustomListResponse> activityList;
    String aspectRatio;
    String title;
    /**
     * Declared as HashMap rather than Map, so any value assigned must be a HashMap.
     */
    HashMap<String,List<GroupTeMaiModle>> brandGroupMap;

    public List<CustomListResponse> getActivityList() {
        return activityList;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getTitle() {
        return title;
    }

    public HashMap<String,List<GroupTeMaiModle>> getBrandGroupMap() {
        return brandGroupMap;
    }
}
