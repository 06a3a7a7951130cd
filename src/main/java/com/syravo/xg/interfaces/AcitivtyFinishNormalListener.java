/*
 * Holds a close flag together with the name of one target screen, exposed both as public fields
 * and through matching getters and setters.
 */
package com.syravo.xg.interfaces;

/**
 * 需要关闭指定界面
 */
public class AcitivtyFinishNormalListener {
    public AcitivtyFinishNormalListener(boolean isfinish,String activityName) {
        this.isfinish = isfinish;
        this.activityName = activityName;
    }

    public boolean isIsfinish() {
        return isfinish;
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean isfinish = false;
    /**
     * The empty-string default is always overwritten by the only constructor, so passing null
     * leaves this field null.
     */
    public String activityName = "";
}
