/*
 * Fills a share card and tells the listener when both images are done. bindView sets the three
 * texts at once, then starts two Glide bitmap loads. Each load's callback sets its own flag on
 * success or failure, then calls the listener if the other flag is already set, so whichever load
 * finishes second makes the call.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syravo.xg.interfaces.ShareWechatListener;

/**
 * Mini-program share card of a video: its cover, the shop's logo and name, and the comment and like
 * counts. The listener is called once both images have finished, loaded or not.
 */
public class ShareWechatMiniView extends LinearLayout {

    ImageView ivVideoCover;
    ImageView ivShopLogo;
    TextView tvShopName;
    TextView tvCommentCount;
    TextView tvLikeCount;

    /**
     * Completion flags for the cover and logo loads; only coverDone and logoDone change them, and
     * only to true.
     */
    private boolean loadImageCover = false;
    private boolean loadImageLogo = false;

    public ShareWechatMiniView(Context context) {
        super(context);
    }

    public ShareWechatMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * shareWechatListener is called with no null check, so callers must pass a non-null listener.
     */
    public void bindView(String coverUrl, String logoUrl, String shopName, String commentCount, String likeCount, final ShareWechatListener shareWechatListener) {
        tvShopName.setText(shopName);
        tvCommentCount.setText(commentCount);
        tvLikeCount.setText(likeCount);
        // Loading as a Bitmap into a SimpleTarget, rather than straight into the ImageView, gives
        // a callback that marks when the cover is ready.
        Glide.with(getContext()).load(coverUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivVideoCover.setImageBitmap(resource);
                coverDone(shareWechatListener);
            }

            // A failed load still counts as done, so a missing cover does not hold back the
            // listener; the view keeps whatever image it already had.
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                coverDone(shareWechatListener);
            }
        });
        Glide.with(getContext()).load(logoUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivShopLogo.setImageBitmap(resource);
                logoDone(shareWechatListener);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                logoDone(shareWechatListener);
            }
        });
    }

    /**
     * Example: if the logo arrives first, logoDone sets loadImageLogo and waits; coverDone then
     * finds it set and calls shareWechatMiniprogram.
     */
    private void coverDone(ShareWechatListener shareWechatListener) {
        loadImageCover = true;
        if (loadImageLogo) {
            shareWechatListener.shareWechatMiniprogram();
        }
    }

    /**
     * Mirrors coverDone with the flags swapped, so the two loads may finish in either order.
     */
    private void logoDone(ShareWechatListener shareWechatListener) {
        loadImageLogo = true;
        if (loadImageCover) {
            shareWechatListener.shareWechatMiniprogram();
        }
    }
}
