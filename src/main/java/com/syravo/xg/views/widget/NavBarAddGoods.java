/*
 * A toolbar-style search bar with a left menu icon, a search text field, a cancel label, a search
 * icon and a top strip view. NavBarAddGoods_ binds the views, routes their clicks here, and
 * finally calls afterView(), which makes the field non-focusable so that taps on it act as search
 * clicks. The left icon reports to an OnMenuClickListener, while search and cancel events go to an
 * OnSearchListener. setEdittextFoucsEnable(true) switches the field into editing and notifies an
 * OnReFocusableListener. A flag decides which search event the search icon sends.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Description: 搜索栏区域
 */
public class NavBarAddGoods extends Toolbar {

    /**
     * These fields are assigned in NavBarAddGoods_.onViewChanged and are null before it.
     */
    RelativeLayout relaSearch;
    RelativeLayout rlShopping;
    EditText edtSearchMsg;
    ImageView ivMenuLeft;
    TextView txtCancleSearch;
    ImageView ivSearch;
    View viewTopStatic;

    private OnMenuClickListener mOnMenuClickListener;
    private OnSearchListener mOnSearchListener;
    private OnReFocusableListener mOnReFocusableListener;
    /**
     * When false (the default), searchClick reports onSearchListener; when true, it reports
     * onRightImageSearch.
     */
    private boolean isNeedRightClickSearch = false;

    public NavBarAddGoods(Context context) {
        super(context);
    }

    public NavBarAddGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Runs last during binding. Because the field starts non-focusable, onSearchMenuClick turns
     * taps on it into search events.
     */
    void afterView() {
        setEdittextFoucsEnable(false);
    }

    public void setViewTopStaticColor(int color){
        viewTopStatic.setBackgroundColor(color);
    }

    public void setViewTopStaticRelativeColor(int color){
        rlShopping.setBackgroundColor(color);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * This shares its name with the menu-listener setter, and the argument type picks the
     * overload, so passing a bare null does not compile without a cast.
     */
    public void setOnMenuClickListener(OnSearchListener listener){
        mOnSearchListener = listener;
    }

    public void setOnReFocusableListener(OnReFocusableListener listener){
        mOnReFocusableListener = listener;
    }

    public void setSearchTextView(String srearchTxt) {
        edtSearchMsg.setText(srearchTxt);
    }
    public void setSearchTextViewColor(int color){
        edtSearchMsg.setTextColor(color);
    }

    /**
     * visable is passed straight to setVisibility, so use VISIBLE, INVISIBLE or GONE.
     */
    public void setCanaleSearchVisable(int visable) {
        txtCancleSearch.setVisibility(visable);
    }

    public void setSearchHintMsg(String hintMsg) {
        edtSearchMsg.setHint(hintMsg);
    }

    /**
     * Passing false only calls setFocusable(false). Passing true also sets touch-mode focus and
     * then hands the field to the OnReFocusableListener.
     */
    public void setEdittextFoucsEnable(boolean isEdittextFoucsEnable) {
        edtSearchMsg.setFocusable(isEdittextFoucsEnable);
        if (isEdittextFoucsEnable){
            //两个属性都要设置
            edtSearchMsg.setFocusableInTouchMode(true);
            if (mOnReFocusableListener != null){
                mOnReFocusableListener.onReFocusable(edtSearchMsg);
            }
        }

    }

    /**
     * Returns the field's current text as a String.
     */
    public String getSearchContent() {
        return edtSearchMsg.getText().toString();
    }

    public void setEditorAction(TextView.OnEditorActionListener onEditorActionListener) {
        edtSearchMsg.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Reached from the txtCancleSearch click.
     */
    void onCancleSearch(View v) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onCancleSearchListener(v);
        }
    }

    public void setIvMenuLeftVisible(int visible){
        ivMenuLeft.setVisibility(visible);
    }

    /**
     * Reached from the ivMenuLeft click; this is the only path to OnMenuClickListener.
     */
    void onMenuClick(View v){
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onLeftMenuClick(v);
        }
    }

    /**
     * Despite its name, this is wired to the relaSearch container and sends a search event.
     */
    void onLeftMenuClick(View v) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearchListener(v);
        }
    }

    /**
     * isFocusable reflects the last setEdittextFoucsEnable call, so the search is sent only after
     * it was called with false, as afterView does.
     */
    void onSearchMenuClick(View v) {
        if (mOnSearchListener != null) {
            //允许编辑的时候不发搜索事件
            if (!edtSearchMsg.isFocusable()){
                mOnSearchListener.onSearchListener(v);
            }
        }
    }





    /**
     * Reached from the ivSearch click. For example, after setNeedRightClickSearch(true) a tap
     * reports onRightImageSearch instead of onSearchListener.
     */
    void searchClick(View v) {
        if (mOnSearchListener != null) {
            if (isNeedRightClickSearch){
                mOnSearchListener.onRightImageSearch(v);
            }else {
                mOnSearchListener.onSearchListener(v);
            }

        }
    }

    public boolean isNeedRightClickSearch() {
        return isNeedRightClickSearch;
    }

    public void setNeedRightClickSearch(boolean needRightClickSearch) {
        isNeedRightClickSearch = needRightClickSearch;
    }

    public void setViewTopStatic(int visible){
        viewTopStatic.setVisibility(visible);
    }

    public static abstract class OnSearchListener {
        public void onCancleSearchListener(View v) {
        }

        public void onSearchListener(View v) {

        }
        public void onRightImageSearch(View view){

        }
    }

    public static interface OnMenuClickListener {
        public void onLeftMenuClick(View v);
    }

    /**
     * Called only when editing is switched on, with the search field as its argument.
     */
    public static interface OnReFocusableListener{
        void onReFocusable(EditText editText);
    }

}
