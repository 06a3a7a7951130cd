/*
 * Lays out, in code, a vertical stack of a 22dp icon with a badge pinned to its top-end corner,
 * then a 10sp label. The badge count is kept in mCount. setCicleText stores it and setUnreadCount
 * applies it, so the badge can be redrawn later from the stored value. Two setters both change the
 * badge background.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;

/**
 * A bar icon with a small text under it and a red badge on its corner that shows the unread
 * count while it is above 0.
 */
public class ItemHomeIcTeIc extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView tvBottom;
    private final TextView tvCircle;
    /**
     * Last count passed to setCicleText. It starts at 0, so calling setUnreadCount before any
     * count keeps the badge hidden.
     */
    private int mCount;

    public ItemHomeIcTeIc(Context context) {
        this(context, null);
    }

    public ItemHomeIcTeIc(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A FrameLayout lets the badge overlap the icon instead of sitting beside it.
        FrameLayout iconFrame = new FrameLayout(context);
        ivIcon = new ImageView(context);
        int iconSize = Utils.dip2px(context, 22);
        iconFrame.addView(ivIcon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        tvCircle = new TextView(context);
        tvCircle.setTextColor(getResources().getColor(R.color.white));
        tvCircle.setTextSize(8);
        tvCircle.setGravity(Gravity.CENTER);
        tvCircle.setBackgroundResource(R.drawable.shape_cicle_red_point);
        // Hidden until a positive count is set.
        tvCircle.setVisibility(GONE);
        iconFrame.addView(tvCircle, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvBottom = new TextView(context);
        tvBottom.setTextSize(10);
        tvBottom.setTextColor(getResources().getColor(R.color.color_333333));
        addView(tvBottom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageViewBackGround(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setBottomText(String text) {
        tvBottom.setText(text);
    }

    public void setBottomTextColor(int color) {
        tvBottom.setTextColor(color);
    }

    public void setTxtCicleBackGroud(int resId) {
        tvCircle.setBackgroundResource(resId);
    }

    public void setCicleBackGround(int resId) {
        tvCircle.setBackgroundResource(resId);
    }

    public void setCicleText(int count) {
        mCount = count;
        setUnreadCount();
    }

    public void setUnreadCount() {
        // Zero or a negative count hides the badge, but the text is still written, so 0 is set
        // while the badge is hidden.
        tvCircle.setVisibility(mCount > 0 ? VISIBLE : GONE);
        // Counts over 99 show as 99+. For example, 120 shows 99+ and 99 shows 99.
        tvCircle.setText(mCount > 99 ? "99+" : String.valueOf(mCount));
    }
}
