/*
 * Builds a two-child bar in code: an icon pinned to the left edge and a text pinned to the right,
 * both stretched to the bar's height. The icon stays GONE until setLeftMenuIcon gives it an image.
 * Each child's click goes to whatever OnMenuClickListener is set at the moment of the click, and
 * clicks made while none is set are dropped.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;

/**
 * The login pages' bar: a left icon (hidden until one is set) and a right text, each reporting
 * its click to the OnMenuClickListener.
 */
public class LoginNavBar extends RelativeLayout {
    private final ImageView ivMenuLeft;
    private final TextView tvMenuRight;
    /**
     * Null until setOnMenuClickListener is called. The click lambdas read it on every click rather
     * than capturing it, so a replaced listener gets the very next click.
     */
    private OnMenuClickListener mOnMenuClickListener;

    public LoginNavBar(Context context) {
        this(context, null);
    }

    public LoginNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One padding value serves both children: it pads all four sides of the icon, but only the
        // left and right of the text, which gets its height from MATCH_PARENT and centres itself
        // vertically.
        int padding = Utils.dip2px(context, 12);
        ivMenuLeft = new ImageView(context);
        ivMenuLeft.setPadding(padding, padding, padding, padding);
        ivMenuLeft.setVisibility(GONE);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(ivMenuLeft, left);

        tvMenuRight = new TextView(context);
        tvMenuRight.setGravity(Gravity.CENTER_VERTICAL);
        tvMenuRight.setPadding(padding, 0, padding, 0);
        tvMenuRight.setTextColor(getResources().getColor(R.color.color_333333));
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(tvMenuRight, right);

        ivMenuLeft.setOnClickListener(v -> {
            if (mOnMenuClickListener != null) mOnMenuClickListener.onLeftMenuClick(v);
        });
        tvMenuRight.setOnClickListener(v -> {
            if (mOnMenuClickListener != null) mOnMenuClickListener.onRightMenuClick(v);
        });
    }

    public void setLeftMenuIcon(int resId) {
        ivMenuLeft.setImageResource(resId);
        ivMenuLeft.setVisibility(VISIBLE);
    }

    public void setRightTxt(String text) {
        tvMenuRight.setText(text);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * An abstract class with empty bodies rather than an interface, so a caller overrides only the
     * side it handles.
     */
    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View v) {
        }

        public void onRightMenuClick(View v) {
        }
    }
}
