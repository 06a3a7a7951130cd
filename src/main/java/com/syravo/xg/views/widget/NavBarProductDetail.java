/*
 * Product-detail toolbar with a left menu icon, a title and subtitle, and two right-side icons,
 * one of which shows a collected or not-collected state. The view fields are not assigned here;
 * NavBarProductDetail_ binds them after inflation. Every setter must therefore run after that
 * binding, or it dereferences null. Clicks reach the package-private click methods and are
 * forwarded to an optional OnMenuClickListener, with the collect icon mapped to
 * onRightTwoMenuClick.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.syravo.xg.R;

public class NavBarProductDetail extends Toolbar {

    ImageView ivMenuLeft;
    TextView mTitleTextView;
    TextView subTitle;
    ImageView ivRightCollect;
    ImageView ivMenuRight;


    /**
     * May stay null. Each click forwarder checks it, so clicks that arrive before a listener is
     * set are dropped.
     */
    private OnMenuClickListener mOnMenuClickListener;

    public NavBarProductDetail(Context context) {
        super(context);
    }

    public NavBarProductDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
    }

    void onLeftMenuClick(View view) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onLeftMenuClick(view);
        }
    }

    void onRightCollectClick(View view) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onRightTwoMenuClick(view);
        }
    }
    /**
     * true selects the red collect drawable and false the gray one; ivRightCollect must already be
     * bound.
     */
    public void setRightCollectBackGroud(boolean isIscollect){
        if(isIscollect){
            ivRightCollect.setImageResource(R.drawable.icon_product_detail_collect_red);
        }else{
            ivRightCollect.setImageResource(R.drawable.icon_product_detail_collect_gray);
        }

    }

    void onRightMenuClick(View view) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onRightMenuClick(view);
        }
    }

    /**
     * -1 means no icon was given and leaves the current icon and its visibility untouched. Any
     * other id is applied and the icon is made visible.
     */
    public void setLeftMenuIcon(@DrawableRes final int iconRes) {
        if (iconRes == -1) {
            return;
        }
        ivMenuLeft.setImageResource(iconRes);
        setDisplayLeftMenu(true);
    }

    public void setRightMenuIcon(@DrawableRes final int iconRes) {
        if (iconRes == -1) {
            return;
        }
        ivMenuRight.setImageResource(iconRes);
        setDisplayRightMenu(true);
    }

    /**
     * Hides with INVISIBLE, so the icon keeps its space and the title does not shift;
     * setLeftMenuEnabled uses GONE instead.
     */
    public void setDisplayLeftMenu(boolean flag) {
        ivMenuLeft.setVisibility(flag ? VISIBLE : INVISIBLE);
    }

    public void setDisplayRightMenu(boolean displayRightMenu) {
        ivMenuRight.setVisibility(displayRightMenu ? VISIBLE : INVISIBLE);
    }
    public void setDisplayRightCollectMenu(boolean displayRightMenu) {
        ivRightCollect.setVisibility(displayRightMenu ? VISIBLE : INVISIBLE);
    }
    public void setTitleEnabled(boolean enable) {
        mTitleTextView.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setRightMenuEnabled(boolean enable) {
        ivMenuRight.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    /**
     * Takes a raw View visibility constant (VISIBLE, INVISIBLE or GONE) as-is, unlike the boolean
     * overload, which never yields GONE.
     */
    public void setRightMenuEnabled(int visible) {
        ivMenuRight.setVisibility(visible);
    }

    public void setLeftMenuEnabled(boolean enable) {
        ivMenuLeft.setVisibility(enable ? VISIBLE : GONE);
    }
    public void setSubTitleEnable(boolean enable){
        subTitle.setVisibility(enable ? VISIBLE : GONE);
    }


    /**
     * Overrides the Toolbar's resource-id setTitle so the text goes to the custom title view. Ids
     * of 0 or below are ignored; for example, setTitle(0) leaves the current title in place.
     */
    public void setTitle(@StringRes int title) {
        if (title <= 0) {
            return;
        }
        mTitleTextView.setText(title);
    }
    public void setSubTitleName(CharSequence text){
        subTitle.setText(text);
    }
    public void setTitleName(CharSequence text){
        mTitleTextView.setText(text);
    }

    /**
     * Every callback has an empty default, so a subclass overrides only the clicks it needs.
     */
    public static abstract class OnMenuClickListener {

        public void onLeftMenuClick(View v) {

        }

        public void onRightTwoMenuClick(View v) {

        }
        public void onRightMenuClick(View v) {

        }
    }
}
