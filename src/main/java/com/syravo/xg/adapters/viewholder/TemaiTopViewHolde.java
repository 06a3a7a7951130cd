/*
 * Shows one poster image sized to the full screen width and loads it from a URL through
 * ImageLoader.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syravo.xg.utils.ImageLoader;

public class TemaiTopViewHolde extends LinearLayout {

    ImageView imgPosterPic;

    public TemaiTopViewHolde(Context context) {
        super(context);
    }

    public TemaiTopViewHolde(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String url) {
        int sWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = imgPosterPic.getLayoutParams();
        lp.width = sWidth;
        // The height keeps a width-to-height ratio of 2.57. A 1080-pixel-wide screen gives
        // (int)(1080 / 2.57) = 420, since the cast drops the fraction.
        lp.height = (int) (sWidth / 2.57);
        imgPosterPic.setLayoutParams(lp);

        ImageLoader.loadImage(url, imgPosterPic);
    }
}
