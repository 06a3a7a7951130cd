/*
 * Callers assign these public fields directly; pageSize reads 0 until assigned.
 */
package com.syravo.xg.network.models.requests;

public class ChatListRequest {
    public String mchtId;
    public String memberId;
    public String lastId;
    public int pageSize;
    public String chatId;
}
