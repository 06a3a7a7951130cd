/*
 * Declares two callbacks that take Android Views: one also takes a string, the other takes a web
 * view to hide.
 */
package com.syravo.xg.interfaces;

import android.view.View;

public interface NeedSlidingAroundListener {
    void needSlidingAroundListener(String need, View recyclerView);

    void hideWebview(View webView);
}
