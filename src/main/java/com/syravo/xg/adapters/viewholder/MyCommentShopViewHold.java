/*
 * LinearLayout for the comment page's bottom item; it holds no state, its constructors only pass
 * through, and bind leaves the view unchanged.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.models.MyCommentButtomBean;

/**
 * 新 - ：我的评论底部分享有礼；
 */
public class MyCommentShopViewHold extends LinearLayout {

    public MyCommentShopViewHold(Context context) {
        super(context);
    }

    public MyCommentShopViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(MyCommentButtomBean data) {

    }

}
