/*
 * Holds only a chat id string, read through its getter.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class ChatUserInfoResponse implements Serializable {
    String chatId;

    public String getChatId() {
        return chatId;
    }
}
