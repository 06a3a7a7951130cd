/*
 * Builds in code a 12dp-padded horizontal row: a grey label, a primary-colored value that fills
 * the remaining width, and an arrow. The three setters only change those children, and the row
 * adds no click handling itself.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;

/**
 * A product-detail row: a grey label, a red value after it, and an arrow at the right.
 */
public class ItemRedTextRightPoint extends LinearLayout {
    private final TextView tvLeft;
    private final TextView tvMiddle;
    private final ImageView ivRightPoint;

    public ItemRedTextRightPoint(Context context) {
        this(context, null);
    }

    public ItemRedTextRightPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Utils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        tvLeft = new TextView(context);
        tvLeft.setTextColor(getResources().getColor(R.color.color_999999));
        addView(tvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvMiddle = new TextView(context);
        tvMiddle.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Reuses the 12dp padding as horizontal gaps that keep the value apart from the label and
        // the arrow.
        tvMiddle.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 takes all the width left after the label and arrow, so a long
        // value wraps before it reaches the arrow.
        addView(tvMiddle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivRightPoint = new ImageView(context);
        ivRightPoint.setImageResource(R.drawable.ico_right_arrow_black);
        addView(ivRightPoint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftTextView(String text) {
        tvLeft.setText(text);
    }

    public void setMiddleTextView(String text) {
        tvMiddle.setText(text);
    }

    public void setRightPointVisiable(int visibility) {
        // Takes a View visibility constant. GONE lets the value widen into the arrow's space,
        // while INVISIBLE keeps the gap.
        ivRightPoint.setVisibility(visibility);
    }
}
