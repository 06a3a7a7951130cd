/*
 * Serializable task entry with a type, an int pic, a link, a title, content, status text and
 * status.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class NewStarItemModel implements Serializable {
    private String taskType;
    /**
     * pic is an int, not a picture string, and it is the only field with a setter, so it can be
     * replaced after creation.
     */
    private int pic;
    private String linkUrl;
    private String title;
    private String content;
    private String statusText;
    /**
     * status and statusText are separate Strings; nothing here keeps them in step.
     */
    private String status;

    public String getTaskType() {
        return taskType;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStatus() {
        return status;
    }
}
