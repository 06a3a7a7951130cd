/*
 * Stores one search keyword with the time it was stored. Its natural order puts the newest entries
 * first, so sorting a list of these gives the most recent searches at the top.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class SearchHistoryIOModel implements Comparable<SearchHistoryIOModel>, Serializable {
    private String searchName;
    private long storeTime;

    public SearchHistoryIOModel(String searchName, long storeTime) {
        this.searchName = searchName;
        this.storeTime = storeTime;
    }

    public String getSearchName() {
        return searchName;
    }

    /**
     * Changing the time does not move an entry that is already inside a sorted collection. The
     * collection must be sorted again to reflect the new time.
     */
    public void setStoreTime(long storeTime) {
        this.storeTime = storeTime;
    }

    /**
     * Newest first.
     */
    @Override
    public int compareTo(SearchHistoryIOModel o) {
        // The arguments are swapped to give descending order. For example, with this.storeTime 200
        // and o.storeTime 100, the result is Long.compare(100, 200), which is -1, so the entry
        // stored at 200 sorts first.
        return Long.compare(o.storeTime, storeTime);
    }
}
