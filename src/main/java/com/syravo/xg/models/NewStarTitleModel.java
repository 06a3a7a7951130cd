/*
 * Mutable title row with a title, a subtitle and a showLine flag, each with a getter and a setter.
 */
package com.syravo.xg.models;

public class NewStarTitleModel {
    /**
     * showLine is false until setShowLine(true) is called, so a row reads as hidden-line by
     * default.
     */
    private boolean showLine;
    private String titleName;
    private String subtitleName;

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setSubtitleName(String subtitleName) {
        this.subtitleName = subtitleName;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getSubtitleName() {
        return subtitleName;
    }

    public boolean isShowLine() {
        return showLine;
    }
}
