package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class CustomChatResponse implements Serializable {
    String mchtId;
    String chatId;
    int noReadCount;

    public String getMchtId() {
        return mchtId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }
}
