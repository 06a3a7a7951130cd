/*
 * Declares one callback that passes a picture url string to the implementer.
 */
package com.syravo.xg.interfaces;

public interface MechatStoryAdapterClickListener {
    void setOnImageClickListener(String picUrl);
}
