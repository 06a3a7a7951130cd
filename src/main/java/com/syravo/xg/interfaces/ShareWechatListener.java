/*
 * Declares two callbacks, shareWechatQrcode and shareWechatMiniprogram, which take no arguments.
 */
package com.syravo.xg.interfaces;

public interface ShareWechatListener {
    void shareWechatQrcode();

    void shareWechatMiniprogram();
}
