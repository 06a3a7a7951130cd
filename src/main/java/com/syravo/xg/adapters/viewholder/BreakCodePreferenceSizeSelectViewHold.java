/*
 * Inflates its layout in the constructor and shows one size's name, marked by the view's selected
 * state.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.BreakCodePreferentialSizeItem;

/**
 * One size choice of the clearance size filter, marked while selected.
 */
public class BreakCodePreferenceSizeSelectViewHold extends LinearLayout {
    private final TextView tvSizeName;

    public BreakCodePreferenceSizeSelectViewHold(Context context) {
        super(context);
        // Inflated here rather than in bind, so the lookup of tvSizeName below always finds a
        // view.
        inflate(context, R.layout.view_break_code_size_select, this);
        tvSizeName = findViewById(R.id.tv_size_name);
    }

    public void bind(BreakCodePreferentialSizeItem item) {
        tvSizeName.setText(item.getName());
        // Only the selected state is set; how a selected size looks depends on the layout's
        // drawables and colours.
        tvSizeName.setSelected(item.isSelect());
    }
}
