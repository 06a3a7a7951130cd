/*
 * Read-only activity message made of a picture, a date string, a title, some content, and a link
 * described by an int type and a string value.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class SelectedActivitiesModel implements Serializable {
    private String pic;
    private String msgDate;
    private String title;
    private String content;
    /**
     * Only the type and the value together describe the link target. Nothing here checks that they
     * match.
     */
    private int linkType;
    private String linkValue;

    public String getPic() {
        return pic;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }
}
