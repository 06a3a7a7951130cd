/*
 * Outgoing chat message with public String fields and no accessors; sayerType is text here.
 */
package com.syravo.xg.models;

public class ChatSendMessageEntity {
    public String mchtId;
    public String content;
    public String chatId;
    public String contentType;
    public String createDate;
    public String sayerType;
    public String memberId;
}
