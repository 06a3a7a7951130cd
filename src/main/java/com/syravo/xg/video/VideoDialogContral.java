package com.syravo.xg.video;

/**
 * The day the member was last told that a video plays over the mobile network, kept so that the
 * notice shows once a day.
 */
public class VideoDialogContral {
    private String notifyDate;

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }
}
