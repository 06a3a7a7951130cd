/*
 * Loads a picture url into an ImageView through Glide, with the request tied to the given context.
 */
package com.syravo.xg.utils.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the picker's pictures with Glide.
 */
public class GlideKitImageEngine {

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
