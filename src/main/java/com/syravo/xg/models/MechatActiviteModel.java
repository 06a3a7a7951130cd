/*
 * Serializable, read-only activity with id, name, entry picture, time and a list of
 * HomeCustomProduct entries.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class MechatActiviteModel implements Serializable {
    private String activityId;
    private String activityName;
    private String entryPic;
    private String activityTime;
    /**
     * Serializing this object serializes the list and its elements too, which HomeCustomProduct
     * allows by being Serializable; a null list is also allowed.
     */
    private List<HomeCustomProduct> productList;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getEntryPic() {
        return entryPic;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public List<HomeCustomProduct> getProductList() {
        return productList;
    }
}
