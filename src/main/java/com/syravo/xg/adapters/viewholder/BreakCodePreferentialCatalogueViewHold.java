/*
 * Colours a category name and shows or hides the line under it based on the selected flag it is
 * given.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * One entry of a category menu: its name, highlighted with a red line under it when selected.
 */
public class BreakCodePreferentialCatalogueViewHold extends LinearLayout {
    /**
     * bind uses these directly, so they must be assigned before bind is called, or it throws
     * NullPointerException.
     */
    View viewReaLine;
    TextView txtMenuItem;
    RelativeLayout relaItem;

    public BreakCodePreferentialCatalogueViewHold(Context context) {
        super(context);
    }

    public BreakCodePreferentialCatalogueViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String name, boolean selected) {
        txtMenuItem.setText(name);
        // Resources.getColor without a theme is used to resolve the colour resource.
        txtMenuItem.setTextColor(getResources().getColor(selected ? R.color.color_ff5050 : R.color.color_3));
        // INVISIBLE rather than GONE keeps the line's space, so selecting an item does not shift
        // its text.
        viewReaLine.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
