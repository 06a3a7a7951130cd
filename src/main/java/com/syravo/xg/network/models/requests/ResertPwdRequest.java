/*
 * Pairs a phone number with a new password, both fixed at construction.
 */
package com.syravo.xg.network.models.requests;

public class ResertPwdRequest {
    String phone;
    String password;

    public ResertPwdRequest(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
