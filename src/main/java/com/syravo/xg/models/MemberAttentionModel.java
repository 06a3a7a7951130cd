/*
 * Serializable member relation record: friend id, shielding and follow states, order count,
 * relationship, picture, nick, area and sex type, all Strings.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class MemberAttentionModel implements Serializable {
    private String frientMenberId;
    /**
     * shieldingDynamics and followStatus are the only fields with setters, so these two can change
     * while the rest stay fixed.
     */
    private String shieldingDynamics;
    private String followStatus;
    /**
     * The order count is held as a String, so it must be parsed before use as a number, and a null
     * or non-numeric value handled.
     */
    private String payOrderCountStr;
    private String friendRelationship;
    private String pic;
    private String nick;
    private String regArea;
    private String sexType;

    public String getFrientMenberId() {
        return frientMenberId;
    }

    public void setShieldingDynamics(String shieldingDynamics) {
        this.shieldingDynamics = shieldingDynamics;
    }

    public String getShieldingDynamics() {
        return shieldingDynamics;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public String getPayOrderCountStr() {
        return payOrderCountStr;
    }

    public String getFriendRelationship() {
        return friendRelationship;
    }

    public String getPic() {
        return pic;
    }

    public String getNick() {
        return nick;
    }

    public String getRegArea() {
        return regArea;
    }

    public String getSexType() {
        return sexType;
    }
}
