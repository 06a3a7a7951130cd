/*
 * A read-only holder of a single message string, with no setter.
 */
package com.syravo.xg.models.socket;

public class MessageCommentOrderModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
