package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.PreheatModle;

/**
 * Preheat (coming soon) row: the area's name and the reminder switch, which shows whether a
 * reminder is already set. The adapter wires the switch's tap.
 */
public class TrailerViewHolde extends LinearLayout {
    TextView txtName;
    public ImageView imageView3;

    public TrailerViewHolde(Context context) {
        super(context);
    }

    public TrailerViewHolde(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(int position, PreheatModle model) {
        txtName.setText(model.getName());
        imageView3.setSelected(model.isExist());
        imageView3.setAlpha(model.isExist() ? 1f : 0.4f);
    }
}
