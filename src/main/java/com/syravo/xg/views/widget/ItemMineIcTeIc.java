/*
 * Builds in code a vertical stack: a 28dp icon in a FrameLayout that also holds the count badge at
 * its top-end corner, then a 12sp label. The badge is a GradientDrawable in the primary color.
 * setCicleText applies the count at once rather than storing it.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;

/**
 * An icon over a label, with a red count badge on the icon's corner that shows only for a count
 * above 0 (99+ beyond 99).
 */
public class ItemMineIcTeIc extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView tvText;
    private final TextView tvCircle;

    public ItemMineIcTeIc(Context context) {
        this(context, null);
    }

    public ItemMineIcTeIc(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        FrameLayout iconFrame = new FrameLayout(context);
        ivIcon = new ImageView(context);
        int iconSize = Utils.dip2px(context, 28);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER);
        // The frame wraps to 44dp wide by 34dp tall (28 + 8 + 8 by 28 + 6). A 15dp-wide badge at
        // its top-end corner therefore fills the 8dp margin and overlaps the icon's right edge by
        // about 7dp.
        iconParams.setMargins(Utils.dip2px(context, 8), Utils.dip2px(context, 6), Utils.dip2px(context, 8), 0);
        iconFrame.addView(ivIcon, iconParams);
        tvCircle = new TextView(context);
        tvCircle.setTextColor(getResources().getColor(R.color.white));
        tvCircle.setTextSize(9);
        tvCircle.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(getResources().getColor(R.color.colorPrimary));
        badge.setCornerRadius(Utils.dip2px(context, 8));
        tvCircle.setBackground(badge);
        // The 15dp minimum width keeps a single-digit badge from being narrower than its rounded
        // ends.
        tvCircle.setMinWidth(Utils.dip2px(context, 15));
        tvCircle.setVisibility(GONE);
        iconFrame.addView(tvCircle, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvText = new TextView(context);
        tvText.setTextColor(getResources().getColor(R.color.color_333333));
        tvText.setTextSize(12);
        addView(tvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * Applies only to the label; the badge stays at 9sp.
     */
    public void setTextSize(float size) {
        tvText.setTextSize(size);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setCicleText(int count) {
        // 0 or below hides the badge and above 99 shows 99+. For example, 5 shows 5 and 150 shows
        // 99+.
        tvCircle.setVisibility(count > 0 ? VISIBLE : GONE);
        tvCircle.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * The whole item is the click target; the icon and badge have no listeners of their own.
     */
    public void setOnclickItemListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
