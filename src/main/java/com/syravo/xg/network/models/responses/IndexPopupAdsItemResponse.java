/*
 * One popup ad: picture, link type and value, a count type and a count. All five are strings, so
 * the count needs parsing before any numeric use.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class IndexPopupAdsItemResponse implements Serializable {
    String pic;
    String linkType;
    String linkValue;
    String prpupCountType;
    String count;

    public String getPic() {
        return pic;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getPrpupCountType() {
        return prpupCountType;
    }

    public String getCount() {
        return count;
    }
}
