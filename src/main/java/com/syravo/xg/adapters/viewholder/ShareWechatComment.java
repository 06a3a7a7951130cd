/*
 * Prepares a share card holding a video cover, a QR code and shop text, and tells the share
 * listener once both images have been handled. bindView sets the texts, then starts two
 * independent Glide bitmap loads. Each callback sets its own flag and calls shareWechatQrcode if
 * it finds the other flag already set, so the call comes from whichever callback finishes last.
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
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.ToastUtil;

public class ShareWechatComment extends LinearLayout {

    ImageView ivVideoCover; // 视频封面图片
    ImageView ivShareQrcode; // 分享二维码
    TextView tvShopName; // 分享店铺名
    TextView tvShopDes; // 分享店铺描述

    /**
     * Set to true when the cover load ends, whether it succeeded or failed.
     */
    private boolean loadImageCover = false;
    /**
     * Set to true only when the QR code image loads successfully.
     */
    private boolean loadImageLogo = false;
    public ShareWechatComment(Context context) {
        super(context);
    }

    public ShareWechatComment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindView(String coverUrl, String qrcodeUrl, String shareContent, String shopname, final ShareWechatListener shareWechatListener) {
        tvShopName.setText(shopname);
        tvShopDes.setText(shareContent);
        // The cover is decoded at a 315dp square (105 times 3), converted to pixels.
        Glide.with(getContext()).load(coverUrl).asBitmap().into(new SimpleTarget<Bitmap>(Utils.dip2px(getContext(),105 * 3),Utils.dip2px(getContext(),105 * 3)) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivVideoCover.setImageBitmap(resource);
                loadImageCover = true;
                if (loadImageLogo) {
                    shareWechatListener.shareWechatQrcode();
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed cover still counts as done, so the card can be shared with an empty
                // cover once the QR code has loaded.
                loadImageCover = true;
                if (loadImageLogo) {
                    shareWechatListener.shareWechatQrcode();
                }
            }
        });

        Glide.with(getContext()).load(qrcodeUrl).asBitmap().into(new SimpleTarget<Bitmap>(Utils.dip2px(getContext(),80),Utils.dip2px(getContext(),80)) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivShareQrcode.setImageBitmap(resource);
                loadImageLogo = true;
                if (loadImageCover) {
                    shareWechatListener.shareWechatQrcode();
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed QR code shows a toast and leaves loadImageLogo false, so neither
                // callback calls shareWechatQrcode.
                ToastUtil.showToast(getContext(), "图片生成失败");
                if (loadImageCover) {
                }
            }
        });
    }
}
