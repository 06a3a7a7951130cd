/*
 * Stacks an icon over a dark label in a centered vertical layout built in code; bindView fills
 * both.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * One entry of the push-stream settings: an icon over its name.
 */
public class LiveViewSettingItem extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView tvName;

    public LiveViewSettingItem(Context context) {
        this(context, null);
    }

    public LiveViewSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ivIcon = new ImageView(context);
        addView(ivIcon);
        tvName = new TextView(context);
        tvName.setTextColor(getResources().getColor(R.color.color_333333));
        addView(tvName);
    }

    /**
     * Overwrites both views on each call, so one item can be rebound to another entry.
     */
    public void bindView(String name, int iconRes) {
        tvName.setText(name);
        ivIcon.setImageResource(iconRes);
    }
}
