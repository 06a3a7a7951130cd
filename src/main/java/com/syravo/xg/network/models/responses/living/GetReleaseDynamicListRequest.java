/*
 * Plain holder with public member id strings and an int page number; currentPage starts at 0 until
 * assigned.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class GetReleaseDynamicListRequest implements Serializable {
    public String memberId;
    public String releaseMemberId;
    public int currentPage;
}
