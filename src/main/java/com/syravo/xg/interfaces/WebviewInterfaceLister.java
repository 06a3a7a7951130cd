/*
 * Declares callbacks that report vertical scroll, touch intercept requests and a bottom height.
 */
package com.syravo.xg.interfaces;

import android.view.View;

public interface WebviewInterfaceLister {
    void scrollY(float height);

    void requestDisallowInterceptTouch(String value, View view);

    void setBottomHeight(int height);
}
