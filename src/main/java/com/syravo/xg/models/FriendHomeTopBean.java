package com.syravo.xg.models;

public class FriendHomeTopBean {
    private String pic;
    private String name;
    private String fan;
    private String notice;
    private String gender;
    private String isVip;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getFan() {
        return fan;
    }

    public String getNotice() {
        return notice;
    }

    public String getGender() {
        return gender;
    }

    public String getIsVip() {
        return isVip;
    }
}
