package com.syravo.xg.network.models.requests;

/**
 * Holds a member id with the old and new passwords, in that order, fixed at construction.
 */
public class UppasswordRequest {
    String memberId;
    String oldPwd;
    String newPwd;

    public UppasswordRequest(String memberId, String oldPwd, String newPwd) {
        this.memberId = memberId;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
