/*
 * Wraps a single TextView in an AlertDialog and offers setters for its text, background, colour,
 * size and gravity. Every setter uses the view found in onCreate, so call them only after the
 * dialog has been created, for instance after show.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;

public class ToastDialog extends AlertDialog {
    private TextView tvHotSearch;
    private Context mContext;

    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textview_gravity);
        tvHotSearch=findViewById(R.id.tvHotSearch);
    }

    public void setContent(String content){
        tvHotSearch.setText(content);
    }

    /**
     * Despite its name it takes a drawable resource id, not a colour.
     */
    public void setBackGroundColor(int resId){
        if(mContext==null)return;
        tvHotSearch.setBackground(mContext.getResources().getDrawable(resId));
    }

    public void setTextColor(int colorId){
        if(mContext==null)return;
        tvHotSearch.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * TextView.setTextSize with a single number reads it as sp.
     */
    public void setTextSize(int size){
        tvHotSearch.setTextSize(size);
    }

    public void setTextGravity(int gravity){
        tvHotSearch.setGravity(gravity);
    }
}
