/*
 * Builds a horizontal row in code: a fixed-width spacer, the title, a right-aligned value that
 * takes all leftover width, and an arrow. The whole row is the click target. setLeftWidth resizes
 * the spacer to change the title's indent.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;

/**
 * A settings row: a title at the left, a value text and an arrow at the right; a click on the row
 * goes to the item listener.
 */
public class ItemIconTextIcon extends LinearLayout {
    /**
     * Serves as the left padding. The row's own left padding is 0, so this width alone sets the
     * title's indent.
     */
    final View leftSpace;
    final TextView tvTitle;
    final TextView tvRight;
    final ImageView imgRight;

    public ItemIconTextIcon(Context context) {
        this(context, null);
    }

    public ItemIconTextIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Utils.dip2px(context, 15);
        // 15dp on top, right and bottom. The left gap comes from leftSpace.
        setPadding(0, padding, padding, padding);
        leftSpace = new View(context);
        // The 1-pixel height only keeps the spacer measurable; its width is what matters.
        addView(leftSpace, new LayoutParams(padding, 1));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(getResources().getColor(R.color.color_333333));
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvRight = new TextView(context);
        tvRight.setGravity(Gravity.END);
        tvRight.setTextColor(getResources().getColor(R.color.color_999999));
        // Width 0 with weight 1 gives the value text all the space between title and arrow, and
        // END gravity pushes its text against the arrow.
        addView(tvRight, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        imgRight = new ImageView(context);
        imgRight.setImageResource(R.drawable.ico_right_arrow_black);
        addView(imgRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setLeftWidth(int width) {
        // Edits the existing layout params in place. requestLayout is needed for the new width to
        // be measured.
        leftSpace.getLayoutParams().width = width;
        leftSpace.requestLayout();
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public String getRightText() {
        // Returns the displayed text, which is an empty string if nothing was set.
        return tvRight.getText().toString();
    }

    public TextView getTxtRight() {
        return tvRight;
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * This class has no setter that shows the arrow again, and the value text widens into its
     * space.
     */
    public void setRightImgGone() {
        imgRight.setVisibility(GONE);
    }

    public void setOnitemClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
