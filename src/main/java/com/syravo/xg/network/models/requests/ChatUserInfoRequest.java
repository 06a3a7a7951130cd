/*
 * Has two public String fields, both null until a caller assigns them.
 */
package com.syravo.xg.network.models.requests;

public class ChatUserInfoRequest {
    public String mchtId;
    public String memberId;
}
