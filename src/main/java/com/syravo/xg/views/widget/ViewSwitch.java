/*
 * Toggle row that keeps an on/off flag and shows ic_open when on and ic_shut_down when off.
 * setswitch, setchecked and setunchecked are the only writers of the flag, and each sets the
 * matching icon at the same time, so ischecked agrees with the icon they last set. The view fields
 * are bound by ViewSwitch_.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

public class ViewSwitch extends LinearLayout {

    TextView txt_title;
    ImageView mid_rightImg;
    /**
     * Starts false, but this class sets no icon until one of the three setters runs.
     */
    private boolean haschencked = false;

    public ViewSwitch(Context context) {
        super(context);
    }

    public ViewSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置title
     */
    public void setTitle(String title) {
        txt_title.setText(title);
    }

    /**
     * switch状态改变
     */
    public void setswitch() {
        // Flips the state; for example, false becomes true and the icon becomes ic_open.
        if (haschencked) {
            haschencked = false;
            mid_rightImg.setImageResource(R.drawable.ic_shut_down);
        } else {
            haschencked = true;
            mid_rightImg.setImageResource(R.drawable.ic_open);
        }
    }

    /**
     * 设置状态true
     */
    public void setchecked() {
        haschencked = true;
        mid_rightImg.setImageResource(R.drawable.ic_open);
    }

    /**
     * 设置状态false
     */
    public void setunchecked() {
        haschencked = false;
        mid_rightImg.setImageResource(R.drawable.ic_shut_down);
    }

    /**
     * 获取状态
     */
    public boolean ischecked() {
        return haschencked;
    }
}
