/*
 * Holds a group id and a page, both given to the constructor as Strings.
 */
package com.syravo.xg.network.models.requests;

public class BrandGroupRequest {
    String groupId;
    String page;

    public BrandGroupRequest(String groupId, String page) {
        this.groupId = groupId;
        this.page = page;
    }
}
