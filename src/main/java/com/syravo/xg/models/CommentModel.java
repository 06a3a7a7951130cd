/*
 * Serializable comment with content, a picture list, a creation date and a nickname, all set once
 * by the constructor; there are no setters.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class CommentModel implements Serializable {
    private String content;
    private List<PictureModel> picList;
    private String createDate;
    private String nickName;

    /**
     * Stores picList by reference, with no copy and no null check, so later changes to the
     * caller's list show through getPicList.
     */
    public CommentModel(String content, List<PictureModel> picList, String createDate, String nickName) {
        this.content = content;
        this.picList = picList;
        this.createDate = createDate;
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public List<PictureModel> getPicList() {
        return picList;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getNickName() {
        return nickName;
    }
}
