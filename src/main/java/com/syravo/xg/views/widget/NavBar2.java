/*
 * A replacement for Toolbar that holds a left menu icon, a centre title, a right-hand text, a
 * right-hand icon and a background view. The two-argument constructor reads the icon and title
 * resource ids from XML attributes. After the NavBar2_ subclass inflates the layout and binds the
 * view fields, it calls init() to apply those ids. Clicks on the three controls go to a single
 * OnMenuClickListener, whose callbacks are empty by default. The public setters then change text,
 * colour, visibility and background at run time.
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

/**
 * 自定义NavBar2用来替代 {@link Toolbar}
 *
 */

public class NavBar2 extends Toolbar {
    /**
     * These view references are assigned by NavBar2_.onViewChanged and are null before that, so
     * every setter here needs the bar to be inflated first.
     */
    RelativeLayout top;


    ImageView ivMenuLeft;
    TextView ivMenuRightTxt;
    ImageView imgMenuRight;
    /**
     * This is the target of all three background setters.
     */
    View root;
    TextView mTitleTextView;

    /**
     * This single receiver gets all three click callbacks; while it is null, clicks are ignored.
     */
    private OnMenuClickListener mOnMenuClickListener;

    /**
     * 左侧按钮和中间标题
     */
    private int menuLeftIconRes, titleRes ,menuRightIconRes;

    public TextView getIvMenuRightTxt(){
        return ivMenuRightTxt;
    }
    /**
     * Only the reference is replaced, and the new view is not added to the layout. The click
     * listener stays on the view bound in onViewChanged, while setRightMenuVisible, setRightTxt
     * and setRightTxtColor act on the new view.
     */
    public void setIvMenuRightTxt(TextView textView){
        this.ivMenuRightTxt = textView;
    }


    public NavBar2(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads attributes; the one-argument constructor leaves all three ids at
     * 0.
     */
    public NavBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    /**
     * Reads indices 0, 1 and 3 of the NavBar styleable and stores -1 when an attribute is absent.
     * setLeftMenuIcon treats -1 as "hide the icon", and setTitle ignores it because it is not
     * positive.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        final TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.NavBar);
         menuLeftIconRes = a.getResourceId(0,
                -1);
        menuRightIconRes = a.getResourceId(1,
                -1);
        titleRes = a.getResourceId(3,
                -1);

        // Recycling must come after the last read, because the array cannot be used once recycled.
        a.recycle();
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * These three handlers are reached through the click listeners that NavBar2_ puts on
     * ivMenuLeft, ivMenuRightTxt and imgMenuRight. onRightClick reports onRightMenuIconClick.
     */
    void onLeftMenuClick(View v) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onLeftMenuClick(v);
        }
    }
    void onRightMenuClick(View v){
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onRightMenuClick(v);
        }
    }
    void onRightClick(View v){
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onRightMenuIconClick(v);
        }
    }


    /**
     * state is passed straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
     */
    public void setRightMenuVisible(int state){
        ivMenuRightTxt.setVisibility(state);
    }

    /**
     * The icon is made visible before its image is set, which undoes an earlier hideRightIcon.
     */
    public void setRightIcon(int resId){
        imgMenuRight.setVisibility(VISIBLE);
        imgMenuRight.setImageResource(resId);
    }

    public void hideRightIcon(){
        imgMenuRight.setVisibility(GONE);
    }

    /**
     * Runs from NavBar2_.onViewChanged after the views are bound, and applies the icon and title
     * read from XML. The bar's own layout spans the whole width, with no Toolbar inset before it.
     */
    void init() {
        setContentInsetsAbsolute(0, 0);
        setLeftMenuIcon(menuLeftIconRes);
        setTitle(titleRes);
    }

    /**
     * For example, resId -1 hides the icon and keeps its old image; any other id is loaded and the
     * icon is shown.
     */
    public void setLeftMenuIcon(int resId){
        if (resId == -1){
            setDisplayLeftMenu(false);
            return;
        }
        ivMenuLeft.setImageResource(resId);
        setDisplayLeftMenu(true);
    }

    public void setRightTxt(String s){
        ivMenuRightTxt.setText(s);
    }

    public void setRightTxtColor(int color){
        ivMenuRightTxt.setTextColor(color);
    }


    public void setDisplayLeftMenu(boolean display) {
        ivMenuLeft.setVisibility(display ? VISIBLE : GONE);
    }
    public void setTopVisible(boolean display) {
        top.setVisibility(display ? VISIBLE : GONE);
    }

    public void setTitleEnabled(boolean enabled) {
        mTitleTextView.setVisibility(enabled ? VISIBLE : GONE);
    }
    public TextView getmTitleTextView(){
        return mTitleTextView;
    }
    public void setTextViewBold(){
        mTitleTextView.getPaint().setFakeBoldText(true);
    }

    /**
     * 控制左侧menu是否显示
     * @param enabled
     */
    public void setLeftMenuEnabled(boolean enabled) {
        ivMenuLeft.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * An id of 0 or below, including the -1 sentinel, leaves the title unchanged. Text goes to the
     * custom title view, and super is never called.
     */
    @Override
    public void setTitle(int resId) {
        if (resId <= 0) {
            return;
        }
        mTitleTextView.setText(resId);
    }

    public void setMiddleTitle(CharSequence title){
        mTitleTextView.setText(title);
    }


    /**
     * The background comes from a stored local image path. An empty path or a missing file falls
     * back to colorPrimary; an existing file is handed to ImageLoader with colorPrimary as its
     * colour argument.
     */
    public void setTopBackGround(boolean islocal){
        String imageStr = UserSpreManager.getInstance().getTopLocalPicture();
        if (TextUtils.isEmpty(imageStr)){
            root.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }else {
            if (FileUtil.isFileExists(imageStr)){
                File file = new File(imageStr);
                ImageLoader.loadLocalImage(file,root ,getResources().getColor(R.color.colorPrimary));
            }else {
                root.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }

    }

    public void setTopBackGround(int color){
        root.setBackgroundColor(getResources().getColor(color));
    }

    public void setTopBackGroundDrawable(int res){
        root.setBackgroundResource(res);

    }

    /**
     * Colours the custom title view instead of Toolbar's own title.
     */
    @Override
    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    /**
     * This is an abstract class with empty defaults, so a caller overrides only the clicks it
     * cares about.
     */
    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View v) {
        }

        public void onRightMenuClick(View v){}

        public void onRightMenuIconClick(View v){}
    }

}
