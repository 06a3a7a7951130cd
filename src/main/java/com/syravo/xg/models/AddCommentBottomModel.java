/*
 * A mutable pair of score strings, mchtScore and wuliuScore, set together by the constructor or
 * one at a time by the setters.
 */
package com.syravo.xg.models;

public class AddCommentBottomModel {
    /**
     * Scores are kept as text, and this class does no range or format check on them.
     */
    private String mchtScore;
    private String wuliuScore;

    public AddCommentBottomModel(String mchtScore, String wuliuScore) {
        this.mchtScore = mchtScore;
        this.wuliuScore = wuliuScore;
    }

    public void setMchtScore(String mchtScore) {
        this.mchtScore = mchtScore;
    }

    public void setWuliuScore(String wuliuScore) {
        this.wuliuScore = wuliuScore;
    }

    public String getMchtScore() {
        return mchtScore;
    }

    public String getWuliuScore() {
        return wuliuScore;
    }
}
