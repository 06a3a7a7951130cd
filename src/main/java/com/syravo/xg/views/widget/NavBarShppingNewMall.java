/*
 * Holds the state and behaviour of a search toolbar: the child view fields, three listener slots,
 * and a flag that decides where a tap on the right search icon goes. The view fields stay null
 * until a subclass binds them from a layout and then calls afterView, so every method that touches
 * a child view needs that binding first. Taps reach package-private handlers such as onMenuClick,
 * onSearchMenuClick, searchClick and gotoMessage. Each of these forwards to the registered
 * listener only when one is set. showSearchKeyNotify fills a ViewFlipper with hot-search words,
 * and getSearchKeyPosition reports which word is showing.
 */
package com.syravo.xg.views.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.syravo.xg.R;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.RandomHotSearchWordResponse;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;

import java.io.File;
import java.util.List;

public class NavBarShppingNewMall extends Toolbar {

    /**
     * These fields are package-private so that the binding subclass in this package can assign
     * them.
     */
    EditText edtSearchMsg;
    RelativeLayout rlShopping;
    ImageView ivMenuLeft, ivSearch;
    TextView txtCancleSearch;
    ItemHomeIcTeIc itemIconMessage;
    /**
     * Null when the bound layout has no marquee_view. Both getSearchKeyPosition and
     * showSearchKeyNotify check for that case.
     */
    ViewFlipper marqueeView;
    /**
     * When true, a tap on the right search icon goes to onRightImageSearch; when false, it goes to
     * onSearchListener.
     */
    private boolean isNeedRightClickSearch = true;

    public NavBarShppingNewMall(Context context) {
        super(context);
    }

    public NavBarShppingNewMall(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called once the views are bound. Leaving the box unfocusable makes it act as a tap target,
     * because onSearchMenuClick forwards taps only while the box is not focusable.
     */
    void afterView() {
        //默认不让获取焦点，只作为输入
        setEdittextFoucsEnable(false);
    }


    private OnMenuClickListener mOnMenuClickListener;
    private OnSearchListener mOnSearchListener;
    private OnReFocusableListener mOnReFocusableListener;

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    /**
     * Same name as the method above but takes an OnSearchListener, so Java picks the overload by
     * argument type and this one fills mOnSearchListener.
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
        // Needs edtSearchMsg bound, or it throws NullPointerException. The same holds for every
        // setter here that touches a child view.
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
        // Passing true also enables touch-mode focus and hands the edit box to the re-focus
        // listener. Passing false only clears focusable.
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

    public void setIvMenuLeftVisible(int isVisible) {
        ivMenuLeft.setVisibility(isVisible);
    }

    /**
     * Returns -1 when there is no flipper. Otherwise it returns the displayed child's index, which
     * equals that word's index in the list last passed to showSearchKeyNotify, because children
     * are added in list order.
     */
    public int getSearchKeyPosition() {
        if (marqueeView == null) {
            return -1;
        }
        return marqueeView.getDisplayedChild();

    }

    /***
     * 将搜索关键字显示出来
     * @param hotSearchWords 显示的列表
     * @param ctx 上下文
     * */
    public void showSearchKeyNotify(List<RandomHotSearchWordResponse> hotSearchWords, Activity ctx) {
        if (marqueeView == null) {
            return;
        }
        // The hint is emptied so the box shows only the flipping words. Existing children are
        // removed first, so each call replaces the words rather than appending to them; an empty
        // list leaves the flipper empty.
        SpannableString str = new SpannableString("");
        edtSearchMsg.setHint(str);
        marqueeView.removeAllViews();
        for (int i = 0; i < hotSearchWords.size(); i++) {
            View vNotice = View.inflate(ctx, R.layout.noticelayout_shoppingmall_search, null);
            TextView tv = (TextView) vNotice.findViewById(R.id.tv_noticelayout_home);
            // Appending "" turns a null search name into the text "null".
            tv.setText(hotSearchWords.get(i).getSearchName() + "");
            // Every word row forwards to onSearchListener with the row view itself. The listener
            // gets the row, not its index.
            vNotice.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (marqueeView == null) {
                        return;
                    }
                    if (mOnSearchListener != null) {
                        mOnSearchListener.onSearchListener(v);
                    }
                }
            });
            marqueeView.addView(vNotice);
        }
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
        // Forwards only while the box is unfocusable. After setEdittextFoucsEnable(true), a tap
        // lets the user edit the text instead of triggering a search.
        if (mOnSearchListener != null && !this.edtSearchMsg.isFocusable()) {
            mOnSearchListener.onSearchListener(view);
        }
    }

    /**
     * With the default flag of true, a tap reaches onRightImageSearch; after
     * setNeedRightClickSearch(false), it reaches onSearchListener instead.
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

    void gotoMessage(View view) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onMessageClick(view);
        }
    }

    /**
     * An abstract class with empty method bodies, so a caller overrides only the events it cares
     * about.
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

        /***
         * 消息点击
         */
        public void onMessageClick(View view) {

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

    public ItemHomeIcTeIc getItemIconMessage() {
        return itemIconMessage;
    }

    public void setItemIconMessage(ItemHomeIcTeIc itemIconMessage) {
        this.itemIconMessage = itemIconMessage;
    }

    public void setTopBackGround(@ColorRes int colorId) {
        // The argument is a colour resource id, which is resolved to a colour value before it is
        // applied.
        rlShopping.setBackgroundColor(getResources().getColor(colorId));
    }

    /***
     * 设置消息图标是否显示
     */
    public void showMessageIconVisible(int visibility) {
        itemIconMessage.setVisibility(visibility);
    }

    /***
     * 设置imageView背景
     */
    public void setMessageIconImageViewBackGround(int resId) {
        itemIconMessage.setImageViewBackGround(resId);
    }

    /***
     * 设置textView的颜色
     */
    public void setMessageIconBottomTextColor(int color) {
        itemIconMessage.setBottomTextColor(color);
    }

    /***
     * 设置文本
     */
    public void setMessageIconBottomText(String bottomText) {
        itemIconMessage.setBottomText(bottomText);
    }

    /***
     * 设置新消息背景
     */
    public void setTxtCicleBackGroud(int reId) {
        itemIconMessage.setTxtCicleBackGroud(reId);
    }

    //判断是否使用图片作为背景
    public void setTopBackGround(boolean isNeedTakePictures) {
        // Uses colorPrimary when the stored picture path is empty or the file does not exist.
        // Otherwise it loads the file into rlShopping and passes colorPrimary along with it.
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




}
