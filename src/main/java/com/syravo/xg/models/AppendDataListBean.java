/*
 * Serializable read-only record of one appended comment: its day text, its content and a list of
 * picture strings.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class AppendDataListBean implements Serializable {
    private String appendCommentDay;
    private String appendContent;
    private List<String> appendCommentPics;

    public String getAppendCommentDay() {
        return appendCommentDay;
    }

    public String getAppendContent() {
        return appendContent;
    }

    /**
     * Returns the field's own list reference, which may be null.
     */
    public List<String> getAppendCommentPics() {
        return appendCommentPics;
    }
}
