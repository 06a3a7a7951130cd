/*
 * A single public member id field for the tag list query.
 */
package com.syravo.xg.network.models.requests.living;

public class LivingGetTagListRequest {
    public String memberId;
}
