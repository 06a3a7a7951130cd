package com.syravo.xg.network.models.requests;

public class ChatListRequest {
    public String mchtId;
    public String memberId;
    public String lastId;
    public String pageSize;
    public String chatId;
}
