/*
 * Declares a success callback and a failure callback for a picture download; neither passes any
 * data.
 */
package com.syravo.xg.interfaces;

public interface ShareWechatHelpListener {
    void downPicSuccess();

    void downPicFail();
}
