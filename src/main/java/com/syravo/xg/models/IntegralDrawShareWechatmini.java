/*
 * Read-only share settings: share text, share picture, an id, a path and an int share type, all
 * read through getters only.
 */
package com.syravo.xg.models;

public class IntegralDrawShareWechatmini {
    private String wxShareContent;
    private String wxSharePic;
    private String originalId;
    private String wxPath;
    /**
     * xcxShareType is an int, so it reads 0 when it was never filled.
     */
    private int xcxShareType;

    public String getWxShareContent() {
        return wxShareContent;
    }

    public String getWxSharePic() {
        return wxSharePic;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getWxPath() {
        return wxPath;
    }

    public int getXcxShareType() {
        return xcxShareType;
    }
}
