/*
 * Declares seven callbacks that take no arguments and return nothing.
 */
package com.syravo.xg.interfaces;

public interface SettingListener {
    void addProductListener();

    void fansPushListener();

    void mechtCardListener();

    void LiverMessageListener();

    void BannerListener();

    void NoticeListener();

    void ForbiddenListener();
}
