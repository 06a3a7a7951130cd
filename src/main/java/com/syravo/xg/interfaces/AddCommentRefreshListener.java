/*
 * Refresh signal carrying a flag and an optional Tag; the one-argument constructor leaves Tag
 * null.
 */
package com.syravo.xg.interfaces;

/**
 * 需要刷新
 */
public class AddCommentRefreshListener {
    public AddCommentRefreshListener(boolean isfresh) {
        this.isfresh = isfresh;
    }

    public AddCommentRefreshListener(String Tag,boolean isfresh) {
        this.Tag = Tag;
        this.isfresh = isfresh;
    }

    public boolean isfresh;

    public String Tag;
}
