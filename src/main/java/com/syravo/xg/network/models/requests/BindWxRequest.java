/*
 * Pairs a user id with a code, both fixed at construction.
 */
package com.syravo.xg.network.models.requests;

public class BindWxRequest {
    String userId;
    String code;

    public BindWxRequest(String userId, String code) {
        this.userId = userId;
        this.code = code;
    }
}
