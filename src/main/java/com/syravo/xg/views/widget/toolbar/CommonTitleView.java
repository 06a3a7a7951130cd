/*
 * Builds a title bar in code as a RelativeLayout of three children: a back image pinned left, a
 * centred title, and a right-hand text pinned right. Each child's click goes to one optional
 * listener, which is read at click time, so it can be set or replaced at any point after
 * construction. The title and right texts are filled through their setters.
 */
package com.syravo.xg.views.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * The common pages' title bar: a back icon, a centred title and a right text; each click goes to
 * the OnTitleItemClickListener.
 */
public class CommonTitleView extends RelativeLayout {
    private final TextView tvTitle;
    private final TextView tvRight;
    /**
     * Null until setOnTitleItemClickListener runs; clicks before then do nothing.
     */
    private OnTitleItemClickListener mListener;

    public interface OnTitleItemClickListener {
        void onLeftClick();

        void onTitleClick();

        void onRightClick(android.view.View view);

        void onSubRightClick(android.view.View view);
    }

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView ivLeft = new ImageView(context);
        ivLeft.setImageResource(R.drawable.back_icon);
        // Padding is in pixels and widens the back icon's touch area; with the full-height params
        // below, the icon and its padding respond over the bar's whole height.
        ivLeft.setPadding(30, 24, 30, 24);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(ivLeft, left);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(getResources().getColor(R.color.color_333333));
        // The single-argument setTextSize reads 17 as scaled pixels.
        tvTitle.setTextSize(17);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(tvTitle, center);
        tvRight = new TextView(context);
        tvRight.setGravity(Gravity.CENTER_VERTICAL);
        tvRight.setPadding(30, 0, 30, 0);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(tvRight, right);
        ivLeft.setOnClickListener(v -> {
            if (mListener != null) mListener.onLeftClick();
        });
        tvTitle.setOnClickListener(v -> {
            if (mListener != null) mListener.onTitleClick();
        });
        // Unlike the other two, this forwards the clicked view, here the right text itself.
        tvRight.setOnClickListener(v -> {
            if (mListener != null) mListener.onRightClick(v);
        });
    }

    public void setOnTitleItemClickListener(OnTitleItemClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }
}
