package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class CouponResponst implements Serializable {
    String linkType;
    String linkValue;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }
}
