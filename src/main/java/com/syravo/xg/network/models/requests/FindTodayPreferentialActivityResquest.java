/*
 * Setter-only pair of a page number and a menuId, both Strings that start null.
 */
package com.syravo.xg.network.models.requests;

public class FindTodayPreferentialActivityResquest {
    String currentPage;
    String menuId;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
