/*
 * Selectable row: callers set a title and a click listener, keep a selected flag, and call
 * setSelectOrUnselect to show a check icon or an empty round icon for that flag. The view fields
 * are not bound here; the VideoComplainItem_ subclass fills them after inflating its layout, so
 * methods that touch them need an instance built through that subclass.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

public class VideoComplainItem extends LinearLayout {

    ImageView imageView2;
    LinearLayout llVideoComplain;
    TextView txtLeft;

    public VideoComplainItem(Context context) {
        super(context);
    }

    public VideoComplainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Separate from the view's built-in selected state: setSelected and isSelected override the
     * View methods without calling super, so the framework state is never changed.
     */
    private boolean isSelected = false;

    /**
     * 设置点击事件
     */
    public void setVideoComplainListener(OnClickListener listener) {
        llVideoComplain.setOnClickListener(listener);
    }

    /**
     * 设置文字
     */
    public void setTitle(int resId) {
        txtLeft.setText(resId);
    }

    /**
     * 是否选中
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 选中
     */
    public void setSelected(boolean isSelected) {
        // Only records the flag; the icon changes when setSelectOrUnselect is called.
        this.isSelected = isSelected;
    }

    /**
     * 根据是否选中设置相应的图
     */
    public void setSelectOrUnselect() {
        if (isSelected) {
            setImageSelect();
        } else {
            setImageUnselect();
        }
    }

    private void setImageSelect() {
        imageView2.setImageResource(R.drawable.ic_check_round);
    }

    private void setImageUnselect() {
        imageView2.setImageResource(R.drawable.ic_unselected_round);
    }

    /**
     * 设置imgview是否显示
     */
    public void setImgVisiable(int visible) {
        // Takes a View visibility constant such as VISIBLE or GONE.
        imageView2.setVisibility(visible);
    }

}
