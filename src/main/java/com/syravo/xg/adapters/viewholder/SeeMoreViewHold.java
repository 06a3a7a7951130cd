/*
 * Provides a "see more" item view. Once its text and root views are assigned, the root is widened
 * to the full screen width. bind then makes taps on the text reach the home adapter listener. The
 * view fields stay null until the inflating subclass sets them.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.utils.Tool;

public class SeeMoreViewHold extends LinearLayout {
    private Context mContext;

    TextView tv_see_more;

    RelativeLayout mRoot;

    public SeeMoreViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public SeeMoreViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    void afterView(){
        // Reuses the existing params object so that other layout values stay as they are; only the
        // width is replaced, with the screen width in pixels.
        ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
        layoutParams.width = Tool.getScreenWidth(mContext);
        mRoot.setLayoutParams(layoutParams);
    }

    public void bind(final HomeAdapterListener homeAdapterListener) {
        tv_see_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeAdapterListener != null) {
                    homeAdapterListener.onSeeMoreOnClick();
                }
            }
        });
    }
}
