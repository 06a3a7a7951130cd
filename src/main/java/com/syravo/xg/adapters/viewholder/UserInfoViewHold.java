package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.network.models.responses.GetStyleResponse;
import com.syravo.xg.utils.ImageLoader;

/**
 * One style in the "what do you like" grid: its picture, its name and a check mark when chosen.
 */
public class UserInfoViewHold extends LinearLayout {
    ImageView imgSlelct3;
    TextView tv_selectlikelayout3;
    ImageView img_selectlikelayout31;

    public UserInfoViewHold(Context context) {
        super(context);
    }

    public UserInfoViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(GetStyleResponse style) {
        ImageLoader.loadImage(style.getStylePic(), imgSlelct3);
        tv_selectlikelayout3.setText(style.getStyleName());
        img_selectlikelayout31.setVisibility(style.isCheck() ? VISIBLE : GONE);
    }
}
