package com.syravo.xg.interfaces;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A bitmap target that remembers the url it was started for and hands it back with the bitmap or the failure,
 * so a recycled view can drop a late result.
 */
public abstract class SimpleBitmapTarget extends SimpleTarget<Bitmap> {
    private final String url;

    public SimpleBitmapTarget(String url) {
        this.url = url;
    }

    public abstract void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation, String url);

    public abstract void onFail(Exception e, Drawable errorDrawable, String url);

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        onResourceReady(resource, glideAnimation, url);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        onFail(e, errorDrawable, url);
    }
}
