/*
 * One log entry with private title, content and createDate Strings and getters only. Ordinary code
 * cannot modify it after creation.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class RefundDetailLogRes implements Serializable {
    private String title;
    private String content;
    private String createDate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }
}
