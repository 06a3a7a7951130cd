/*
 * Toolbar with a left icon, a title, a right text item and a right icon; a subclass assigns the
 * view fields after inflating a layout. The two-argument constructor reads icon and title resource
 * ids from the NavBar styled attributes, and init applies them once the views exist. Taps on the
 * three items go through onLeftMenuClick, onRightMenuClick and onRightClick to an optional
 * OnMenuClickListener. The view setters dereference the view fields, so they must not be called
 * before those fields are assigned.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syravo.xg.R;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;

import java.io.File;

public class NavBarFaultCode2 extends Toolbar {

    ImageView ivMenuLeft;
    TextView ivMenuRightTxt;
    TextView mTitleTextView;
    RelativeLayout top;
    View root;
    ImageView imgMenuRight;

    private int menuLeftIconRes; // 左边按钮图标
    private int menuRightIconRes;// 右边按钮图标
    private int titleRes;// 标题字符串res

    private OnMenuClickListener mOnMenuClickListener;


    /**
     * Abstract with empty bodies, so a caller overrides only the callbacks it needs.
     */
    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View v) {

        }

        public void onRightMenuClick(View v) {

        }

        public void onRightMenuIconClick(View v) {

        }
    }

    public NavBarFaultCode2(Context context) {
        super(context);
    }

    public NavBarFaultCode2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    /**
     * An attribute that is not set falls back to -1. setLeftMenuIcon treats -1 as no icon, and
     * setTitle ignores it because it is not positive.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavBar);
        menuLeftIconRes = typedArray.getResourceId(0, -1);
        menuRightIconRes = typedArray.getResourceId(1, -1);
        titleRes = typedArray.getResourceId(3, -1);
        typedArray.recycle();
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.mOnMenuClickListener = listener;
    }

    /**
     * Each handler does nothing when no listener has been set.
     */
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

    void onRightClick(View v) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onRightMenuIconClick(v);
        }
    }

    public void setRightMenuVisible(int visible){
        ivMenuRightTxt.setVisibility(visible);
    }

    /**
     * Also makes the right icon visible, so callers need not do that separately.
     */
    public void setRightIcon(int icon){
        imgMenuRight.setVisibility(VISIBLE);
        imgMenuRight.setImageResource(icon);
    }

    void init() {

        // 设置左边图标
        setLeftMenuIcon(menuLeftIconRes);
        // 设置标题
        setTitle(titleRes);
    }

    public void setLeftMenuIcon(int drawableRes) {
        // -1 means no icon is configured, so the left icon keeps its current image and visibility.
        if (drawableRes == -1) return;
        ivMenuLeft.setImageResource(drawableRes);
        setDisplayLeftMenu(true);
    }


    public void setRightTxt(String txt){
        ivMenuRightTxt.setText(txt);
    }

    public void setDisplayLeftMenu(boolean value) {
        ivMenuLeft.setVisibility(value ? VISIBLE : GONE);
    }

    public void setTopVisible(boolean value){
        top.setVisibility(value?VISIBLE:GONE);
    }

    public void setTitleEnabled(boolean enabled) {
        mTitleTextView.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setLeftMenuEnabled(boolean enabled) {
        ivMenuLeft.setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void setTitle(int resId) {
        // Zero or negative ids, including the -1 default from initAttr, leave the current title
        // text in place instead of clearing it.
        if (resId <= 0) return;
        mTitleTextView.setText(resId);
    }

    public void setMiddleTitle(CharSequence charSequence) {
        mTitleTextView.setText(charSequence);
    }

    /**
     * Uses the locally stored top picture path as the background when that path names an existing
     * file, and passes colorPrimary to the loader. An empty path or a missing file falls back to
     * plain colorPrimary.
     */
    public void setTopBackGround(boolean isExsit) {
        String baPath = UserSpreManager.getInstance().getTopLocalPicture();
        if(TextUtils.isEmpty(baPath)){
            root.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }else{
            if(FileUtil.isFileExists(baPath)) {
                ImageLoader.loadLocalImage(new File(baPath), root,getResources().getColor(R.color.colorPrimary));
            }else{
                root.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    /**
     * res is a color resource id, resolved through getResources, not a raw color value.
     */
    public void setTopBackGround(int res) {
        root.setBackgroundColor(getResources().getColor(res));
    }

    @Override
    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
