/*
 * Member id and content text, both public and set directly.
 */
package com.syravo.xg.network.models.requests.living;

public class LiveFanPushRequest {
    public String memberId;
    public String content;
}
