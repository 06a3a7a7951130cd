package com.syravo.xg.models;

/**
 * Mutable holder for a friend home page top section: picture, name, fan, notice, gender and VIP
 * value, each a String with a getter and a setter.
 */
public class FriendHomeTopBean {
    private String pic;
    private String name;
    /**
     * fan is a String, not a number, so callers must parse it before any arithmetic.
     */
    private String fan;
    private String notice;
    private String gender;
    /**
     * isVip is text rather than a boolean; no accepted values are fixed here.
     */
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

    public void setFan(String fan) {
        this.fan = fan;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
