/*
 * Read-only floating-window ad: a position, a picture, and a link type given together with its
 * link value.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetFloatingWindowAdResponse implements Serializable {
    String position;
    String pic;
    String linkType;
    String linkValue;

    public String getPosition() {
        return position;
    }

    public String getPic() {
        return pic;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }
}
