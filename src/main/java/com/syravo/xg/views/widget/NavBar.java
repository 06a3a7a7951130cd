/*
 * A Toolbar whose left icon, two right icons and centred title are views held in fields, and those
 * fields must be assigned before init or any setter runs. The XML constructor only reads four
 * resource ids from the NavBar attributes. init later copies them into the views and hides any
 * icon without an id. Clicks reach the package-private hooks, which forward them to the listener
 * when one is set.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syravo.xg.R;

/**
 * 自定义NavBar用来替代 {@link Toolbar}: a left icon, a centred title and two right icons, the
 * icons and title read from the NavBar attributes.
 */
public class NavBar extends Toolbar {
    ImageView ivMenuLeft;
    ImageView ivMenuRight;
    ImageView ivMenuRightSecond;
    View root;
    TextView mTitleTextView;

    private OnMenuClickListener mOnMenuClickListener;
    /**
     * -1 means "no resource". It is the default for an absent attribute, and it is the value
     * setIcon treats as hide.
     */
    private int menuLeftIconRes = -1, menuRightIconRes = -1, menuRightSecondIconRes = -1, titleRes = -1;

    /**
     * Reads no attributes, so all four ids stay -1: init then hides every icon and leaves the
     * title untouched.
     */
    public NavBar(Context context) {
        super(context);
    }

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavBar);
        // The indices are positions within the NavBar styleable array, so they follow the order of
        // its attributes. recycle returns the TypedArray to the framework's pool and must come
        // after the last read.
        menuLeftIconRes = a.getResourceId(0, -1);
        menuRightIconRes = a.getResourceId(1, -1);
        menuRightSecondIconRes = a.getResourceId(2, -1);
        titleRes = a.getResourceId(3, -1);
        a.recycle();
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

    void onRightSecondMenuCLick(View v) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onRightSecondMenuClick(v);
        }
    }

    /**
     * Applies the stored ids. A title id of -1 is skipped by setTitle(int), so the current title
     * stays.
     */
    void init() {
        setLeftMenuIcon(menuLeftIconRes);
        setRightMenuIcon(menuRightIconRes);
        setRightSecondMenuIcon(menuRightSecondIconRes);
        setTitle(titleRes);
    }

    public void setLeftMenuIcon(int resId) {
        setIcon(ivMenuLeft, resId);
    }

    public void setRightMenuIcon(int resId) {
        setIcon(ivMenuRight, resId);
    }

    public void setRightSecondMenuIcon(int resId) {
        setIcon(ivMenuRightSecond, resId);
    }

    /**
     * -1 hides the icon; any other id sets the image and makes the icon visible.
     */
    private void setIcon(ImageView view, int resId) {
        if (resId == -1) {
            view.setVisibility(GONE);
            return;
        }
        view.setImageResource(resId);
        view.setVisibility(VISIBLE);
    }

    /**
     * Only toggles visibility: enabling an icon that has no image shows an empty view.
     */
    public void setRightMenuEnabled(boolean enabled) {
        ivMenuRight.setVisibility(enabled ? VISIBLE : GONE);
    }

    public ImageView getImageview() {
        return ivMenuRight;
    }

    @Override
    public void setTitle(int resId) {
        // Zero and negative ids, the -1 default included, are ignored instead of clearing the
        // title.
        if (resId <= 0) {
            return;
        }
        mTitleTextView.setText(resId);
    }

    /**
     * Toolbar's title setters are redirected to the centred text view, so the toolbar's built-in
     * title is not used.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    public void setMiddleTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View v) {
        }

        public void onRightMenuClick(View v) {
        }

        public void onRightSecondMenuClick(View v) {
        }
    }
}
