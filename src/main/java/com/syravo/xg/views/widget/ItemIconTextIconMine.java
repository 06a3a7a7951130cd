package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mine pages' row: an ItemIconTextIcon with the same title, left indent and right value.
 */
public class ItemIconTextIconMine extends ItemIconTextIcon {

    public ItemIconTextIconMine(Context context) {
        super(context);
    }

    public ItemIconTextIconMine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
