/*
 * Shows one picture: bind passes the given image address and ivPicture to ImageLoader, so
 * ivPicture must already be assigned, as FixedPictureViewHold_ does, before bind is called.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syravo.xg.utils.ImageLoader;

public class FixedPictureViewHold extends LinearLayout {

    private Context mContext;
    ImageView ivPicture;

    public FixedPictureViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public FixedPictureViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    void afterView() {
    }

    public void bind(String pic) {
        ImageLoader.loadImage(pic, ivPicture);
    }
}
