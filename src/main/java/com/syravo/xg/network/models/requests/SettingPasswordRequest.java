/*
 * Pairs a user id with a password to set, both fixed at construction.
 */
package com.syravo.xg.network.models.requests;

public class SettingPasswordRequest {
    String userId;
    String password;

    public SettingPasswordRequest(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
