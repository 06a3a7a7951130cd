/*
 * Mutable holder of a version int, extra text, a link type int and a link value typed as Object.
 * getLinkValue returns that Object as stored, so callers must check its type and cast it
 * themselves.
 */
package com.syravo.xg.models;

public class H5InteractiveResponse {

    private int curturnVersion;
    private String extraMessage;
    private int linkType;
    private Object linkValue;

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public Object getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(Object linkValue) {
        this.linkValue = linkValue;
    }

    public int getCurturnVersion() {
        return curturnVersion;
    }

    public void setCurturnVersion(int curturnVersion) {
        this.curturnVersion = curturnVersion;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }
}
