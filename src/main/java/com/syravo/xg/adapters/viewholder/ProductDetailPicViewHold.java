/*
 * Shows one product detail image in a GIF-capable view, loaded through ImageLoader's
 * product-detail loader.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.utils.ImageLoader;

import pl.droidsonroids.gif.GifImageView;

public class ProductDetailPicViewHold extends LinearLayout {

    GifImageView ivPic;

    public ProductDetailPicViewHold(Context context) {
        super(context);
    }

    public ProductDetailPicViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void bind(String pic) {
        // An empty or null URL skips loading, so the view keeps whatever image it already had.
        if (!TextUtils.isEmpty(pic))
        ImageLoader.loadImageAutoFixedScreenWidthProductDetail(pic,ivPic);
    }

}
