/*
 * Serializable, read-only brand group entry: a group id, a name and two picture strings, a poster
 * and an entry picture; there are no setters.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class GroupTeMaiModle implements Serializable {
    private String activityBrandGroupId;
    private String name;
    private String posterPic;
    private String entryPic;

    public String getActivityBrandGroupId() {
        return activityBrandGroupId;
    }

    public String getName() {
        return name;
    }

    public String getPosterPic() {
        return posterPic;
    }

    public String getEntryPic() {
        return entryPic;
    }
}
