/*
 * A plain toolbar with a back image, a title image and a root layout whose background transparency
 * can be changed at run time.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

public class NavBarDaily extends Toolbar {

    ImageView img_back;
    ImageView img_title;
    RelativeLayout root;

    public NavBarDaily(Context context) {
        super(context);
    }

    public NavBarDaily(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * mutate gives this view its own copy of the drawable's state before the alpha changes. alph
     * follows Drawable.setAlpha, from 0 for transparent to 255 for opaque. With no background,
     * nothing changes.
     */
    public void setRootBackColor(int alph){
        if (root.getBackground() != null) {
            root.getBackground().mutate().setAlpha(alph);
        }
    }

    /**
     * The listener replaces any click listener already on the back image.
     */
    public void setBackClickListener(View.OnClickListener listener){
        img_back.setOnClickListener(listener);
    }

    public void setMiddleImageView(int resId){
        img_title.setImageResource(resId);
    }
    public void setLeftImageView(int resId){
        img_back.setImageResource(resId);
    }
}
