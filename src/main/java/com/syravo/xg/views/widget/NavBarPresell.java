/*
 * A Toolbar with a back icon, a title and a right icon, held in fields that must be assigned
 * before the setters run. The package-private hooks forward clicks to the listener if one is set.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The presale page's bar: back icon, title and a right icon.
 */
public class NavBarPresell extends Toolbar {
    ImageView ivMenuLeft;
    ImageView ivMenuRight;
    View root;
    TextView mTitleTextView;

    private OnMenuClickListener mOnMenuClickListener;

    public NavBarPresell(Context context) {
        super(context);
    }

    public NavBarPresell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    void onLeftMenuClick(View v) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onLeftMenuClick(v);
        }
    }

    void onRightMenuClick(View v) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onRightMenuClick(v);
        }
    }

    /**
     * Empty, so calling it changes nothing; icon and title come only from the setters.
     */
    void init() {
    }

    /**
     * Sets the image and shows the icon in one step, so setting an icon is enough to make it
     * appear.
     */
    public void setLeftMenuIcon(int resId) {
        ivMenuLeft.setImageResource(resId);
        ivMenuLeft.setVisibility(VISIBLE);
    }

    public void setMiddleTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View v) {
        }

        public void onRightMenuClick(View v) {
        }
    }
}
