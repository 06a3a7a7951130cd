/*
 * Two read-only strings: the fabulous count, kept as text, and a tallyModel value.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class AddMemberDynamicFabulousResponse implements Serializable {
    String fabulousCount;
    String tallyModel;

    public String getFabulousCount() {
        return fabulousCount;
    }

    public String getTallyModel() {
        return tallyModel;
    }
}
