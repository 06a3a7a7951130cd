package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home bar's message and sign-in icons: an ItemHomeIcTeIc.
 */
public class ItemNewHomeIcTeIc extends ItemHomeIcTeIc {

    public ItemNewHomeIcTeIc(Context context) {
        super(context);
    }

    public ItemNewHomeIcTeIc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
