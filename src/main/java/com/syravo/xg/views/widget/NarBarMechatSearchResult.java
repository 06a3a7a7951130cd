/*
 * Toolbar used as a search-result navigation bar: it offers setters for the text, visibility and
 * background of its child views and forwards clicks to two optional listeners. The child-view
 * fields stay null until NarBarMechatSearchResult_ fills them after inflating its layout, so the
 * setters only work after that. The package-private click methods are what that subclass wires to
 * its buttons.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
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

public class NarBarMechatSearchResult extends Toolbar {

    RelativeLayout rlShopping;
    ImageView ivMenuLeft;
    TextView txtCancleSearch;
    ImageView ivSearch;
    TextView tvMessage;
    TextView tvSearchHint;
    ImageView imgCancle;
    RelativeLayout relaMessage;


    /**
     * Receives only the left menu icon's click.
     */
    private OnMenuClickListener mOnMenuClickListener;

    /**
     * Receives search, clear, cancel and right-icon events; any of its methods can keep its empty
     * default.
     */
    private OnSearchListener mOnSearchListener;

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * Same name as the setter above but takes an OnSearchListener, so the argument's type decides
     * which listener is stored; each setter leaves the other listener unchanged.
     */
    public void setOnMenuClickListener(OnSearchListener onSearchListener) {
        mOnSearchListener = onSearchListener;
    }

    public void setCanaleSearchVisable(int Vi_gone) {
        txtCancleSearch.setVisibility(Vi_gone);
    }

    public void setSearchWordVisable(int Vi_gone) {
        relaMessage.setVisibility(Vi_gone);
    }

    /**
     * Null or empty text keeps the current text instead of clearing it; setSearchHint behaves the
     * same way.
     */
    public void setSearchWord(String messaget) {
        if (!TextUtils.isEmpty(messaget))
            tvMessage.setText(messaget);
    }

    public void setSearchHint(String hint) {
        if (!TextUtils.isEmpty(hint))
            tvSearchHint.setText(hint);
    }

    void onSearchWordClear(View view) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearchWordClear(view);
        }
    }

    void onCancleSearch(View view) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onCancleSearchListener(view);
        }
    }

    public void setIvMenuLeftVisible(int Vi_gone) {
        ivMenuLeft.setVisibility(Vi_gone);
    }

    void onMenuClick(View view) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onLeftMenuClick(view);
        }
    }

    /**
     * Reports onSearchListener to the search listener, not a click to the menu listener.
     */
    void onLeftMenuClick(View view) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearchListener(view);
        }
    }

    /**
     * With isNeedRightClickSearch true (the default), the right icon reports onRightImageSearch;
     * when it is false, the icon acts like the search area and reports onSearchListener.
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

    private boolean isNeedRightClickSearch = true;

    public boolean isNeedRightClickSearch() {
        return isNeedRightClickSearch;
    }

    public void setNeedRightClickSearch(boolean needRightClickSearch) {
        isNeedRightClickSearch = needRightClickSearch;
    }

    public NarBarMechatSearchResult(Context context) {
        super(context);
    }

    public NarBarMechatSearchResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * BackGround is a colour resource id, resolved through getResources().
     */
    public void setTopBackGround(int BackGround) {
        rlShopping.setBackgroundColor(getResources().getColor(BackGround));
    }

    /**
     * Reads the stored top picture path from UserSpreManager: an empty path or a file that does
     * not exist falls back to colorPrimary; otherwise the file is loaded into rlShopping, with
     * colorPrimary passed to ImageLoader as well.
     */
    public void setTopBackGround(boolean is_setLocalPic) {
        String Picpath = UserSpreManager.getInstance().getTopLocalPicture();
        if (TextUtils.isEmpty(Picpath)) {
            rlShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            boolean isFileExists = FileUtil.isFileExists(Picpath);
            if (isFileExists) {
                ImageLoader.loadLocalImage(new File(Picpath), rlShopping, getResources().getColor(R.color.colorPrimary));
            } else {
                rlShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    /**
     * Runs last in the subclass's view binding, after all fields are set and listeners attached;
     * it is empty here.
     */
    void afterView() {
    }

    public interface OnMenuClickListener {
        void onLeftMenuClick(View view);
    }

    /**
     * An abstract class with empty methods rather than an interface, so a listener overrides only
     * the events it needs.
     */
    public static abstract class OnSearchListener {
        public void onSearchListener(View view) {
        }

        public void onSearchWordClear(View view) {
        }

        public void onCancleSearchListener(View view) {
        }

        public void onRightImageSearch(View view) {
        }
    }
}
