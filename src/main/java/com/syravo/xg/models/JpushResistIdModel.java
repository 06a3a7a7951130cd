/*
 * Mutable record that ties a member id to a registration id and carries a pushToServer flag.
 */
package com.syravo.xg.models;

public class JpushResistIdModel {
    private String memberId;
    private String registrationId;
    /**
     * Starts false and stays false until setPushToServer(true) is called; the class never changes
     * it by itself.
     */
    private boolean pushToServer;

    public String getMemberId() {
        return memberId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public boolean isPushToServer() {
        return pushToServer;
    }

    public void setPushToServer(boolean pushToServer) {
        this.pushToServer = pushToServer;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
