/*
 * Serializable link region: link type, value and URL, coordinate text, date strings, a countdown
 * flag and an android.graphics.Rect.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import android.graphics.Rect;

public class ModuleMapListModel implements Serializable {
    private String linkType;
    private String msgType;
    /**
     * Only rect, countDown, currentDate, msgType and recType have setters, so callers can adjust
     * them after creation; the other fields are read-only.
     */
    private boolean countDown;
    /**
     * rect can be assigned after creation through setRect, while the coordinate text in corrds
     * cannot be changed through the class.
     */
    private Rect rect;
    private String currentDate;
    private String recBeginDate;
    private String corrds;
    private String linkValue;
    private String linkUrl;
    private String recType;

    public String getLinkType() {
        return linkType;
    }

    public String getMsgType() {
        return msgType;
    }

    public boolean isCountDown() {
        return countDown;
    }

    public Rect getRect() {
        return rect;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getRecBeginDate() {
        return recBeginDate;
    }

    public String getCorrds() {
        return corrds;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRecType() {
        return recType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setCountDown(boolean countDown) {
        this.countDown = countDown;
    }
}
