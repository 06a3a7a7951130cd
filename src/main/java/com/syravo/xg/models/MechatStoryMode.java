/*
 * Serializable, read-only content text with two picture strings, pic and picUrl, each returned as
 * stored.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class MechatStoryMode implements Serializable {
    private String content;
    private String pic;
    private String picUrl;

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
