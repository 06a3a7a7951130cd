/*
 * Login result: member id, type, token, nick, mobile and error text, plus three boolean flags and
 * one string flag. setIsBingMobile turns a string into the bingMobile flag, and clearLogin returns
 * the object to its unassigned state.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    String memberId;
    String type;
    boolean bingMobile;
    String token;
    String nick;
    String errorMsg;
    String mobile;
    String mustBeBoundMobile;
    boolean bindMobileEmpty;
    boolean muserBeBondMobile;

    public String getMemberId() {
        return memberId;
    }

    public String getType() {
        return type;
    }

    public boolean isBingMobile() {
        return bingMobile;
    }

    public String getToken() {
        return token;
    }

    public String getNick() {
        return nick;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMustBeBoundMobile() {
        return mustBeBoundMobile;
    }

    public void setIsBingMobile(String isBingMobile) {
        // Only the exact string "1" gives true; "0", " 1" or null give false, and calling equals
        // on the literal avoids a NullPointerException on null.
        this.bingMobile = "1".equals(isBingMobile);
    }

    public boolean isBindMobileEmpty() {
        return bindMobileEmpty;
    }

    public boolean isMuserBeBondMobile() {
        return muserBeBondMobile;
    }

    /**
     * Sets every field back to null or false, the same values a new instance starts with.
     */
    public void clearLogin() {
        memberId = null;
        type = null;
        bingMobile = false;
        token = null;
        nick = null;
        errorMsg = null;
        mobile = null;
        mustBeBoundMobile = null;
        bindMobileEmpty = false;
        muserBeBondMobile = false;
    }
}
