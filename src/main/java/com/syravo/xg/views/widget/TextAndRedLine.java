/*
 * Toolbar holding a name label and a line view. The setters write straight to the two TextViews,
 * which TextAndRedLine_ assigns after inflating its layout.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class TextAndRedLine extends Toolbar {
    TextView tvName; // 文字的名字
    TextView tvLine; // 线

    public TextAndRedLine(Context context) {
        super(context);
    }

    public TextAndRedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTvName(String name){
        tvName.setText(name);
    }


    /**
     * TextView.setHeight takes pixels, not dp.
     */
    public void setLineHeight(int pixel){
        tvLine.setHeight(pixel);
    }

    public void setTvNameColor(int color){
        tvName.setTextColor(color);
    }

    public void setLineVisiable(int visiable){
        tvLine.setVisibility(visiable);
    }
}
