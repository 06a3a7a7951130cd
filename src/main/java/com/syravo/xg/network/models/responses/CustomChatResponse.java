/*
 * Chat list entry for a merchant: the merchant id, name and logo, the chat id, the last message
 * text and an unread count.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class CustomChatResponse implements Serializable {
    String mchtId;
    String chatId;
    int noReadCount;
    String mchtName;
    String mchtLogo;
    String lastContent;

    public String getMchtId() {
        return mchtId;
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * The only setter, so the unread count can be changed locally; no lower bound is enforced, so
     * negative values are stored as given.
     */
    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public String getMchtName() {
        return mchtName;
    }

    public String getMchtLogo() {
        return mchtLogo;
    }

    public String getLastContent() {
        return lastContent;
    }
}
