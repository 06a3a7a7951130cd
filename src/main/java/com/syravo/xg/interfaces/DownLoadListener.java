/*
 * Callbacks through which a download reports progress and drives its notification, its install
 * step and the no-connection state.
 */
package com.syravo.xg.interfaces;

public interface DownLoadListener {
    void refreshView(int progress, int count);
    void installApk();
    void dismisNotification();
    void cancleNotification();
    void finishNotify();
    void shownotifi();
    void noConnect();
}
