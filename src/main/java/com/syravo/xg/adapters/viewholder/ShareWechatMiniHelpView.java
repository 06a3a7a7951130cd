/*
 * Fills a product share card with a formatted price and a product picture. It then tells the
 * optional listener whether the picture bitmap loaded or failed, so the caller knows when the card
 * is ready.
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
import com.syravo.xg.interfaces.ShareWechatHelpListener;
import com.syravo.xg.utils.Tool;

public class ShareWechatMiniHelpView extends LinearLayout {

    ImageView img_product_pic;

    TextView tv_product_price;

    public ShareWechatMiniHelpView(Context context) {
        super(context);
    }

    public ShareWechatMiniHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     *
     * @param price 商品的价格
     * @param picUrl 商品的图片url
     */
    public void bindView(String price, String picUrl, final ShareWechatHelpListener shareWechatListener) {
        // The price is passed through Tool.formatPrice with 2 as its second argument, and a
        // currency sign is added in front.
        tv_product_price.setText("¥" + Tool.formatPrice(price, 2));
        // No target size is given, so Glide loads the bitmap at its original size.
        Glide.with(getContext()).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                img_product_pic.setImageBitmap(resource);
                // A null listener is allowed; in that case the load result is simply dropped.
                if (shareWechatListener != null){
                    shareWechatListener.downPicSuccess();
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (shareWechatListener != null){
                    shareWechatListener.downPicFail();
                }
            }
        });
    }
}
