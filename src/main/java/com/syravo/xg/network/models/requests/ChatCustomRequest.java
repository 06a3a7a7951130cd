/*
 * Exposes a single public memberId field that callers assign directly.
 */
package com.syravo.xg.network.models.requests;

public class ChatCustomRequest {
    public String memberId;
}
