/*
 * Holds two score strings given to the constructor; the class has no getter or setter for them.
 */
package com.syravo.xg.models;

public class MyCommentButtomBean {
    private String mchtScore;
    private String wuliuScore;

    public MyCommentButtomBean(String mchtScore, String wuliuScore) {
        this.mchtScore = mchtScore;
        this.wuliuScore = wuliuScore;
    }
}
