/*
 * Binds a decorated module: resets both image views, gives DrawPathView the module, its area data,
 * the two state bitmaps and the area click listener, and then loads the module picture as a bitmap
 * with Glide. When the bitmap arrives, it is drawn with the module's area list; if the URL
 * contains ".gif", the GIF view is sized to the same aspect at screen width and the animated
 * picture is loaded into it as well. A tag holding the requested URL stops a late load from
 * drawing into a view that has since been bound to another module.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.syravo.xg.R;
import com.syravo.xg.interfaces.SimpleBitmapTarget;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.QiNiuImage;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.DrawPathView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Decorated picture module: the picture is drawn into DrawPathView with its clickable areas
 * (coupons, links), and a GIF picture also plays in GifImageView over it.
 */
public class DecorateModuleViewHold extends LinearLayout {
    /**
     * Both views are used directly by bind and must be assigned before it runs.
     */
    DrawPathView mDrawPathView;
    GifImageView mGifImageView;

    public DecorateModuleViewHold(Context context) {
        super(context);
    }

    public DecorateModuleViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(final DecorateModuleListModel model, SelectAreaClickListener selectAreaClickListener, int position, String type,
                     Bitmap bitmapAlreadyReceived, Bitmap bitmapNoStock) {
        final String pic = model.getDecorateModulePic();
        // Both views are reset first because the view is reused; the GIF view stays hidden until a
        // loaded GIF reveals it.
        mGifImageView.setVisibility(GONE);
        mDrawPathView.setVisibility(VISIBLE);
        // The tag records which URL this bind asked for; both callbacks compare against it.
        mDrawPathView.setTag(R.id.tag_image_url, pic);
        mDrawPathView.setType(type);
        mDrawPathView.setBitmapAlreadyReceived(bitmapAlreadyReceived);
        mDrawPathView.setBitmapNoStock(bitmapNoStock);
        mDrawPathView.setDecorateModuleListModel(model);
        mDrawPathView.setOnSelectAreaClickListener(selectAreaClickListener);
        // With no picture nothing is loaded and the drawing view stays hidden, though the model
        // and listener are already set on it.
        if (pic == null) {
            mDrawPathView.setVisibility(GONE);
            return;
        }
        final List listModel = model.getModuleMapList();
        SimpleBitmapTarget target = new SimpleBitmapTarget(pic) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation, String url) {
                // A recycled view may have been bound to another picture since this load began, so
                // a result for an older URL is dropped.
                if (!url.equals(mDrawPathView.getTag(R.id.tag_image_url))) {
                    return;
                }
                mDrawPathView.setImageBitmap(resource, listModel);
                mDrawPathView.setLayoutPara();
                // indexOf(".gif") > 0 is true only when ".gif" appears after the first character
                // of the URL.
                if (url.indexOf(".gif") > 0) {
                    ViewGroup.LayoutParams layoutParams = mGifImageView.getLayoutParams();
                    float scale = (float) resource.getWidth() / (float) resource.getHeight();
                    // Height is screen width divided by the picture's width/height ratio: for a
                    // 750×300 bitmap the ratio is 2.5, so a 1080-pixel-wide screen gives height
                    // 432.
                    layoutParams.height = (int) ((float) Tool.getScreenWidth(getContext()) / scale);
                    mGifImageView.setLayoutParams(layoutParams);
                    ImageLoader.loadImage(pic, mGifImageView);
                    mGifImageView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onFail(Exception e, Drawable errorDrawable, String url) {
                // A failure only hides the view if it is still bound to the URL that failed.
                if (url.equals(mDrawPathView.getTag(R.id.tag_image_url))) {
                    mDrawPathView.setVisibility(GONE);
                }
            }
        };
        Glide.with(getContext()).load(new QiNiuImage(pic)).asBitmap()
                .diskCacheStrategy(pic.indexOf(".gif") > 0 ? DiskCacheStrategy.SOURCE : DiskCacheStrategy.RESULT).into(target);
    }
}
