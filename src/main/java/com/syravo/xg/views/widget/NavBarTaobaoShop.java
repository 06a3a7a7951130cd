/*
 * Holds the state and behaviour of a shop search toolbar: fields for the top strip, search box,
 * search icons and shop icon, plus the listener slots that clicks are forwarded to. The fields
 * must be bound from a layout before any setter that touches a view is used, and afterView then
 * makes the search box unfocusable. The handlers goToSearch, onLeftMenuClick, onSearchMenuClick
 * and searchClick all end in onSearchListener, except that searchClick goes to onRightImageSearch
 * while the flag is on. Several setters restyle the top area either from colours and resources or
 * from a locally stored picture.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.syravo.xg.R;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;

import java.io.File;

public class NavBarTaobaoShop extends Toolbar {

    /**
     * These fields are package-private so that code in this package can bind them from the
     * inflated layout.
     */
    EditText edtSearchMsg;
    RelativeLayout rlShopping;
    LinearLayout llTop;
    View viewTopStatic;
    RelativeLayout relaSearch;
    ImageView ivMenuLeft, ivSearch, ivSearchIconLeft, ivSearchIconRight,itemIconTaobao;
    TextView txtCancleSearch;

    /**
     * Defaults to false here, so a tap on the right search icon is treated as a plain search
     * unless setNeedRightClickSearch(true) is called.
     */
    private boolean isNeedRightClickSearch = false;

    public NavBarTaobaoShop(Context context) {
        super(context);
    }

    public NavBarTaobaoShop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Once binding is done, turns off focus so onSearchMenuClick treats taps on the box as search
     * requests.
     */
    void afterView() {
        //默认不让获取焦点，只作为输入
        setEdittextFoucsEnable(false);
    }

    /**
     * Takes a colour value, not a resource id, and applies it directly. The same holds for
     * setViewTopStaticRelativeColor.
     */
    public void setViewTopStaticColor(int color) {
        viewTopStatic.setBackgroundColor(color);
    }

    public void setViewTopStaticRelativeColor(int color) {
        rlShopping.setBackgroundColor(color);
    }

    private OnMenuClickListener mOnMenuClickListener;
    private OnSearchListener mOnSearchListener;
    private OnReFocusableListener mOnReFocusableListener;

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    /**
     * Overloaded by parameter type: passing an OnSearchListener lands here and sets
     * mOnSearchListener.
     */
    public void setOnMenuClickListener(OnSearchListener listener) {
        mOnSearchListener = listener;
    }

    public void setOnReFocusableListener(OnReFocusableListener listener) {
        mOnReFocusableListener = listener;
    }

    /**
     * 设置搜索框内显示的值
     * 搜索框默认不让获取焦点，作为输入显示值得地方
     */
    public void setSearchTextView(String content) {
        edtSearchMsg.setText(content);
    }

    public void setSearchTextViewColor(int color) {
        edtSearchMsg.setTextColor(color);
    }

    /**
     * 设置取消视图的状态  View.VISIBLE，View.GONE,View。INVISIVLE
     */
    public void setCanaleSearchVisable(int visiable) {
        txtCancleSearch.setVisibility(visiable);
    }


    public void setSearchHintMsg(String msg) {
        edtSearchMsg.setHint(msg);
    }

    /******
     * 设置搜索框是否能获取焦点，默认不能获取焦点。使输入框内容不能随意编辑
     * true：允许可以获取焦点
     * false：不允许可以获取焦点
     ******/
    public void setEdittextFoucsEnable(boolean falg) {
        // Enabling also turns on touch-mode focus and notifies the re-focus listener with the box.
        // Disabling only clears focusable.
        edtSearchMsg.setFocusable(falg);
        if (falg) {
            edtSearchMsg.setFocusableInTouchMode(true);
            if (mOnReFocusableListener != null) {
                mOnReFocusableListener.onReFocusable(edtSearchMsg);
            }

        }
    }

    /**
     * 获取到输入框的内容
     */
    public String getSearchContent() {
        return edtSearchMsg.getText().toString();
    }

    /**
     * 这里系统的键盘处理。
     * 比如：键盘的搜索和收索等
     */
    public void setEditorAction(TextView.OnEditorActionListener onEditorActionListener) {
        edtSearchMsg.setOnEditorActionListener(onEditorActionListener);
    }

    void onCancleSearch(View view) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onCancleSearchListener(view);
        }
    }

    /**
     * Forwards to the same onSearchListener callback as onLeftMenuClick and the word taps, so the
     * listener cannot tell these sources apart except by the view it receives.
     */
    void goToSearch(View view) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearchListener(view);
        }
    }

    public void setIvMenuLeftVisible(int isVisible) {
        ivMenuLeft.setVisibility(isVisible);
    }
    /**
     * Takes a drawable resource id and needs itemIconTaobao bound.
     */
    public void setIvMenuIconTaobao(int resId){
        itemIconTaobao.setImageResource(resId);
    }

    void onMenuClick(View view) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onLeftMenuClick(view);
        }
    }

    void onLeftMenuClick(View view) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearchListener(view);
        }
    }

    void onSearchMenuClick(View view) {
        // Forwards only while the box is unfocusable, so once editing is enabled, taps stop
        // starting a search.
        if (mOnSearchListener != null && !this.edtSearchMsg.isFocusable()) {
            mOnSearchListener.onSearchListener(view);
        }
    }

    /**
     * With the default false flag, a tap calls onSearchListener; after
     * setNeedRightClickSearch(true), it calls onRightImageSearch instead.
     */
    void searchClick(View view) {
        if (mOnSearchListener != null) {
            if (isNeedRightClickSearch) {
                mOnSearchListener.onRightImageSearch(view);
            } else {
                mOnSearchListener.onSearchListener(view);
            }

        }
    }

    /**
     * An abstract class with empty method bodies, so callers override only the callbacks they
     * need.
     */
    public abstract static class OnSearchListener {

        /**
         * 右边搜索按钮
         */
        public void onRightImageSearch(View view) {
        }

        /***
         * 搜索行为
         */
        public void onSearchListener(View view) {
        }

        /***
         * 取消按钮点击监听
         */
        public void onCancleSearchListener(View view) {
        }

    }

    public boolean isNeedRightClickSearch() {
        return isNeedRightClickSearch;
    }

    public void setNeedRightClickSearch(boolean needRightClickSearch) {
        isNeedRightClickSearch = needRightClickSearch;
    }

    /***
     * 判断左边是否点击
     */
    public interface OnMenuClickListener {
        void onLeftMenuClick(View view);
    }

    //重新获取焦点
    public interface OnReFocusableListener {

        void onReFocusable(EditText edit);
    }

    public EditText getEdtSearchMsg() {
        return edtSearchMsg;
    }

    /**
     * Swapping the reference redirects later text, hint, focus and editor-action calls to the
     * given EditText.
     */
    public void setEdtSearchMsg(EditText edtSearchMsg) {
        this.edtSearchMsg = edtSearchMsg;
    }

    public ImageView getIvSearchIconRight() {
        return ivSearchIconRight;
    }

    public void setIvSearchIconRight(ImageView ivSearchIconRight) {
        this.ivSearchIconRight = ivSearchIconRight;
    }

    public ImageView getIvSearchIconLeft() {
        return ivSearchIconLeft;
    }

    public void setIvSearchIconLeft(ImageView ivSearchIconLeft) {
        this.ivSearchIconLeft = ivSearchIconLeft;
    }

    /**
     * 是否显示主题icon
     */
    public void setLeftHomeVisible(int visibility){
        itemIconTaobao.setVisibility(visibility);
    }

    /***
     * 设置顶部状态栏是否显示
     */
    public void setViewTopStatic(int visibility){
        viewTopStatic.setVisibility(visibility);
    }

    public void setTopBackGround(boolean isNeedTakePictures) {
        // Falls back to colorPrimary when no picture path is stored or the file is gone. Otherwise
        // it loads that file into rlShopping, passing colorPrimary with it.
        String path = UserSpreManager.getInstance().getTopLocalPicture();
        if (TextUtils.isEmpty(path)) {
            rlShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            if(FileUtil.isFileExists(path)){
                ImageLoader.loadLocalImage(new File(path),rlShopping,getResources().getColor(R.color.colorPrimary));
            }else {
                rlShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }

        }
    }

    /**
     * This int overload takes a drawable or colour resource and applies it with
     * setBackgroundResource. The boolean overload above reads the stored picture path instead.
     */
    public void  setTopBackGround(int resId){
        rlShopping.setBackgroundResource(resId);
    }

    public void setLLTopBackGround(int resId){
        // Unlike setRelaSearchBackGround, this method takes a colour resource id and resolves it
        // to a colour value before applying it.
        llTop.setBackgroundColor(getResources().getColor(resId));
    }

    public void setRelaSearchBackGround(int resId){
        relaSearch.setBackgroundResource(resId);
    }
}
