package com.syravo.xg.models;

public class AppendDataListBean {
    private String appendCommentDay;
    private String appendContent;
    private String appendCommentPics;

    public String getAppendCommentDay() {
        return appendCommentDay;
    }

    public String getAppendContent() {
        return appendContent;
    }

    public String getAppendCommentPics() {
        return appendCommentPics;
    }
}
