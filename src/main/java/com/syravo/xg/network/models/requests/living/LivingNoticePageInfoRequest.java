/*
 * Member id with an int page number and page size, all public fields.
 */
package com.syravo.xg.network.models.requests.living;

public class LivingNoticePageInfoRequest {
    public String memberId;
    public int currentPage;
    public int pageSize;
}
