/*
 * A Toolbar built from a back icon, a title with a sub-title under it, and a right icon, held in
 * fields that must be assigned before any setter runs. The package-private click hooks forward to
 * the listener when one is set. Icon and sub-title visibility change only through the setters.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The detail pages' bar: back icon, title with a sub-title under it, and a right icon.
 */
public class NavBarDetail extends Toolbar {
    ImageView ivMenuLeft;
    ImageView ivMenuRight;
    TextView subTitle;
    TextView mTitleTextView;

    private OnMenuClickListener mOnMenuClickListener;

    public NavBarDetail(Context context) {
        super(context);
    }

    public NavBarDetail(Context context, AttributeSet attrs) {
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

    public void setLeftMenuIcon(int resId) {
        ivMenuLeft.setImageResource(resId);
        ivMenuLeft.setVisibility(VISIBLE);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it as given,
     * unlike NavBar's boolean version.
     */
    public void setRightMenuEnabled(int visibility) {
        ivMenuRight.setVisibility(visibility);
    }

    public void setTitleName(CharSequence title) {
        mTitleTextView.setText(title);
    }

    public void setSubTitle(CharSequence title) {
        subTitle.setText(title);
    }

    /**
     * Hides or shows the sub-title without clearing its text, so enabling it again shows the
     * earlier text.
     */
    public void setSubTitleEnable(boolean enable) {
        subTitle.setVisibility(enable ? VISIBLE : GONE);
    }

    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View v) {
        }

        public void onRightMenuClick(View v) {
        }
    }
}
