/*
 * Holds a member id and a parent id string, which either constructor can fill.
 */
package com.syravo.xg.network.models.requests;

public class ProvenceResquest {
    String memberId;
    String parentId;

    /**
     * Turns an int parent id into its decimal string, so 0 becomes "0", and delegates to the
     * string constructor.
     */
    public ProvenceResquest(String memberId, int parentId) {
        this(memberId, String.valueOf(parentId));
    }

    public ProvenceResquest(String memberId, String parentId) {
        this.memberId = memberId;
        this.parentId = parentId;
    }
}
