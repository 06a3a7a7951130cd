/*
 * A serializable, read-only advertisement entry: an int link type, its link value and a picture.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ShoppingMallAdlist implements Serializable {
    /**
     * Reads 0 when unset, since it is a primitive int.
     */
    private int adLinkType;
    private String adLinkValue;
    private String adPic;

    public int getAdLinkType() {
        return adLinkType;
    }

    public String getAdLinkValue() {
        return adLinkValue;
    }

    public String getAdPic() {
        return adPic;
    }
}
