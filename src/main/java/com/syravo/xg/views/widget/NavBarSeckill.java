/*
 * Flash-sale toolbar with a left icon, a clickable right text label and a title image. Styled XML
 * attributes are read and stored only by the two-argument constructor. init must run after the
 * child views are bound, and it applies the stored left icon and title. Clicks on the left icon
 * and the right label reach the optional OnMenuClickListener.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;

import com.syravo.xg.R;

public class NavBarSeckill extends Toolbar {

    ImageView ivMenuLeft;

    TextView ivMenuRightTxt;


    View root;


    ImageView mTitleTextView;


    private int menuLeftIconRes, menuRightIconRes;
    private int titleRes;

    private OnMenuClickListener mOnMenuClickListener;

    public NavBarSeckill(Context context) {
        super(context);
    }

    public NavBarSeckill(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }


    /**
     * Reads indices 0, 1 and 3 of the NavBar styleable, using -1 as the default for an absent
     * attribute. recycle returns the TypedArray to the framework, so it must not be read
     * afterwards.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavBar);
        menuLeftIconRes = array.getResourceId(0, -1);
        menuRightIconRes = array.getResourceId(1, -1);
        titleRes = array.getResourceId(3, -1);
        array.recycle();
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
    }

    void onLeftMenuClick(View view) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onLeftMenuClick(view);
        }
    }

    void onRightMenuClick(View view) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onRightMenuClick(view);
        }
    }


    public void setRightMenuVisible(int visible){
        ivMenuRightTxt.setVisibility(visible);
    }

    /**
     * The left icon id is passed on unconditionally, because setLeftMenuIcon itself skips -1. The
     * title is applied only when a real resource was found, and it goes through the Toolbar's own
     * setTitle, since this class does not override it.
     */
    void init() {
        setLeftMenuIcon(menuLeftIconRes);
        if (titleRes != 0 && titleRes != -1) {
            setTitle(titleRes);
        }
    }

    public void setLeftMenuIcon(@DrawableRes final int iconRes) {
        if (iconRes == -1) {
            return;
        }
        ivMenuLeft.setImageResource(iconRes);
        setDisplayLeftMenu(true);
    }


    public void  setRightTxt(String text){
        ivMenuRightTxt.setText(text);
    }

    /**
     * Both this method and setLeftMenuEnabled hide with GONE, so a hidden left icon frees its
     * space.
     */
    public void setDisplayLeftMenu(boolean flag) {
        ivMenuLeft.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setLeftMenuEnabled(boolean enable) {
        ivMenuLeft.setVisibility(enable ? VISIBLE : GONE);
    }

    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View v) {

        }

        public void onRightMenuClick(View v) {

        }
    }
}
