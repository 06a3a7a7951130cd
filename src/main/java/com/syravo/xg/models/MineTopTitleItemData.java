/*
 * Read-only values for the top of a member page: login and svip flags, invite code and its colour,
 * user name, backgrounds, grade and trial tip.
 */
package com.syravo.xg.models;

public class MineTopTitleItemData {
    private boolean svip;
    /**
     * isTrailSvip is a String next to the boolean svip, so a caller must compare its text rather
     * than test it as a flag.
     */
    private String isTrailSvip;
    private boolean showSvip;
    private boolean userLogin;
    /**
     * backgroundNodataResource and inviteCodeColor are ints that read 0 if never filled; the class
     * has no setter or constructor for any field.
     */
    private int backgroundNodataResource;
    private String svipContent;
    private int inviteCodeColor;
    private String inviteCode;
    private String userName;
    private String backgroundHasdataPic;
    private String grade;
    private String trailTip;

    public boolean isSvip() {
        return svip;
    }

    public String getIsTrailSvip() {
        return isTrailSvip;
    }

    public boolean isShowSvip() {
        return showSvip;
    }

    public boolean isUserLogin() {
        return userLogin;
    }

    public int getBackgroundNodataResource() {
        return backgroundNodataResource;
    }

    public String getSvipContent() {
        return svipContent;
    }

    public int getInviteCodeColor() {
        return inviteCodeColor;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getBackgroundHasdataPic() {
        return backgroundHasdataPic;
    }

    public String getGrade() {
        return grade;
    }

    public String getTrailTip() {
        return trailTip;
    }
}
