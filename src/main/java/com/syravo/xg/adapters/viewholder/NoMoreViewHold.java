/*
 * Declares a list-end row with a container, a content text field and a stored Context. bind takes
 * an EmptyPage and changes nothing in the row.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.models.EmptyPage;

public class NoMoreViewHold extends LinearLayout {
    RelativeLayout rl_no_more;
    TextView tv_no_more_content;

    private Context mContext;

    public NoMoreViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public NoMoreViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    void afterView() {

    }

    public void bind(EmptyPage model) {
    }

}
