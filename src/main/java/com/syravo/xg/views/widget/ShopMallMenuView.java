/*
 * Gives the mall list a sort bar that looks and behaves exactly like ShopMenuView, adding no
 * behaviour of its own.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mall list's sort bar: a ShopMenuView.
 */
public class ShopMallMenuView extends ShopMenuView {

    public ShopMallMenuView(Context context) {
        super(context);
    }

    public ShopMallMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
