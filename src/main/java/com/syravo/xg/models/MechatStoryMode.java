package com.syravo.xg.models;

public class MechatStoryMode {
    private String content;
    private String pic;
    private String picUrl;

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
