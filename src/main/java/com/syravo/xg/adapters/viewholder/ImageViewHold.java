/*
 * Shows the SKU picture of one order item in a list. myImageView is assigned by ImageViewHold_ on
 * inflation; bind ignores position and only loads the item's SKU picture through ImageLoader.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syravo.xg.models.MyOrderItem;
import com.syravo.xg.utils.ImageLoader;

/**
 * 描述：订单确认售后申请图片
 */
public class ImageViewHold extends LinearLayout {

    ImageView myImageView;

    public ImageViewHold(Context context) {
        super(context);
    }
    public ImageViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void bind(MyOrderItem entity, int position) {
        ImageLoader.loadImage(entity.getSkuPic(),myImageView);
    }

}
