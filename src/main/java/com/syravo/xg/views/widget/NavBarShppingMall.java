/*
 * Shopping-mall toolbar built around a search field, with a left menu icon, a search icon, cancel
 * and in-shop search labels, and a background that can show a locally stored picture. Three
 * optional listeners receive events: OnMenuClickListener for the menu icon, OnSearchListener for
 * the search actions, and OnReFocusableListener when the field is made editable. The view fields
 * are not assigned in this class, so every setter that touches them must run after they are bound.
 * afterView starts the field as non-focusable, the only state in which onSearchMenuClick forwards
 * taps.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syravo.xg.R;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;

import java.io.File;

public class NavBarShppingMall extends Toolbar {

    ImageView ivMenuLeft;

    ImageView ivSearch;


    EditText edtSearchMsg;

    TextView txtCancleSearch;

    TextView txtSearchShop;

    RelativeLayout rlShopping;

    /**
     * Chooses what a search-icon tap reports in searchClick. true, the default, calls
     * onRightImageSearch; false calls onSearchListener.
     */
    private boolean isNeedRightClickSearch = true;

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * The overload is picked by the argument's static type, so an OnSearchListener goes to the
     * search slot and an OnMenuClickListener to the menu slot. A bare null argument matches both
     * overloads and does not compile.
     */
    public void setOnMenuClickListener(OnSearchListener onSearchListener) {
        this.mOnSearchListener = onSearchListener;
    }

    public void setOnReFocusableListener(OnReFocusableListener onReFocusableListener) {
        this.mOnReFocusableListener = onReFocusableListener;
    }


    private OnMenuClickListener mOnMenuClickListener;
    private OnSearchListener mOnSearchListener;

    private OnReFocusableListener mOnReFocusableListener;




    public NavBarShppingMall(Context context) {
        super(context);
    }

    public NavBarShppingMall(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    void afterView(){
        setEdittextFoucsEnable(false);
    }

    public void setSearchTextView(String content){
        edtSearchMsg.setText(content);
    }
    public void setSearchTextViewColor(int color){
        edtSearchMsg.setTextColor(color);
    }

    /**
     * 设置取消按钮
     * @param visable
     */
    public void setCanaleSearchVisable(int visable){
        txtCancleSearch.setVisibility(visable);
    }

    /**
     *设置本店搜索
     * @param visable
     */
    public void setSearchVisable(int visable){
        txtSearchShop.setVisibility(visable);
    }

    public void setSearchHintMsg(String text){
        edtSearchMsg.setHint(text);


    }

    /**
     * Turning focus on also enables touch focus and calls the OnReFocusableListener with the
     * field. Turning it off only clears focusability and sends no callback.
     */
    public void setEdittextFoucsEnable(boolean isFocus){
        edtSearchMsg.setFocusable(isFocus);
        if (isFocus){
            edtSearchMsg.setFocusableInTouchMode(true);
            if (mOnReFocusableListener!=null)
                mOnReFocusableListener.onReFocusable(edtSearchMsg);
        }

    }

    public String getSearchContent(){
        // Returns an empty string rather than throwing when the field is not bound yet.
        if (edtSearchMsg==null)return "";
        else
            return edtSearchMsg.getText().toString();
    }

    public void setEditorAction(TextView.OnEditorActionListener listener){
        edtSearchMsg.setOnEditorActionListener(listener);
    }

    void onCancleSearch(View view) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onCancleSearchListener(view);
        }
    }

    void onSearch(View view) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearchInShop(view);
        }
    }

    public void setIvMenuLeftVisible(int visible) {
        ivMenuLeft.setVisibility(visible);
    }


    void onMenuClick(View view) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onLeftMenuClick(view);
        }
    }

    /**
     * Forwards to the search listener's onSearchListener, not to the menu listener, which is
     * reached through onMenuClick.
     */
    void onLeftMenuClick(View view) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearchListener(view);
        }
    }

    void onSearchMenuClick(View view) {
        // Forwards only while the field is not focusable. Once setEdittextFoucsEnable(true) has
        // run, a tap here no longer reports onSearchListener.
        if (mOnSearchListener != null && !edtSearchMsg.isFocusable()) {
            mOnSearchListener.onSearchListener(view);
        }
    }

    void searchClick(View view) {
        if (mOnSearchListener != null) {
            if (isNeedRightClickSearch)
                mOnSearchListener.onRightImageSearch(view);
            else
                mOnSearchListener.onSearchListener(view);

        }
    }

    public boolean isNeedRightClickSearch() {
        return isNeedRightClickSearch;
    }

    public void setNeedRightClickSearch(boolean needRightClickSearch) {
        isNeedRightClickSearch = needRightClickSearch;

    }

    public interface OnReFocusableListener {
        void onReFocusable(EditText editText);

    }


    public static abstract class OnSearchListener {
        public void onRightImageSearch(View view) {

        }

        public void onSearchListener(View view) {


        }

        public void onCancleSearchListener(View view) {

        }

        public void onSearchInShop(View view){}

    }

    public static interface OnMenuClickListener {
        public void onLeftMenuClick(View v);


    }

    public void setTopBackGround(int colorId) {
        rlShopping.setBackgroundColor(getResources().getColor(colorId));
    }

    /**
     * Falls back to colorPrimary when no path is stored (null or empty) or the stored file no
     * longer exists. Otherwise it loads the file into rlShopping, also passing colorPrimary to the
     * loader.
     */
    public void setTopBackGround(boolean isLoadPic) {
        String uniquePath = UserSpreManager.getInstance().getTopLocalPicture();
        if(TextUtils.isEmpty(uniquePath)){
            rlShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }else {
            if(FileUtil.isFileExists(uniquePath)){
                ImageLoader.loadLocalImage(new File(uniquePath), rlShopping,getResources().getColor(R.color.colorPrimary));
            }else {
                rlShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }
}
