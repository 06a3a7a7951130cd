package com.syravo.xg.models;

import java.util.List;

public class CommentModel {
    private String content;
    private List<PictureModel> picList;
    private String createDate;
    private String nickName;

    public CommentModel(String content, List<PictureModel> picList, String createDate, String nickName) {
        this.content = content;
        this.picList = picList;
        this.createDate = createDate;
        this.nickName = nickName;
    }
}
