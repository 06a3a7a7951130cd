/*
 * Read-only lucky draw rule: a title and its content text.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetLuckDrawRuleResponse implements Serializable {
    String title;
    String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
