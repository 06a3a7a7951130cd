/*
 * Paged query for a column: a column id, a page number and a page size.
 */
package com.syravo.xg.network.models.requests.living;

public class LiveChildRequest {
    public String columnId;
    public int currentPage;
    public int pageSize;
}
