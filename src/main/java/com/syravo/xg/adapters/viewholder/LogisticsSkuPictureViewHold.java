/*
 * Shows one SKU picture in the logistics view, outlines it according to the item's select flag,
 * and reports taps to the caller with the item and its position.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.ExpressItemInfoBySubOrderIdResponose;
import com.syravo.xg.utils.ImageLoader;

public class LogisticsSkuPictureViewHold extends LinearLayout {
    ImageView ivSkuPicture;

    public LogisticsSkuPictureViewHold(Context context) {
        super(context);
    }

    public LogisticsSkuPictureViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ExpressItemInfoBySubOrderIdResponose logistics, int position, AdapterClickListener adapterClickListener) {
        // An empty or null picture address shows the default drawable instead of loading an image.
        if (!TextUtils.isEmpty(logistics.getSkuPic())){
            ImageLoader.loadImage(logistics.getSkuPic(),ivSkuPicture);
        }else {
            ivSkuPicture.setImageResource(R.drawable.defaultmage);
        }
        // The select flag picks the red outline; unselected items get the fafafa rectangle.
        if (logistics.isSelect()){
            ivSkuPicture.setBackgroundResource(R.drawable.shape_color_red_retange);
        }else {
            ivSkuPicture.setBackgroundResource(R.drawable.shape_color_fafafa_rectangle);
        }
        // A new listener is set on every bind and captures that bind's position and item, so a tap
        // reports the values of the latest bind. Nothing is sent when adapterClickListener is
        // null.
        ivSkuPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null){
                    adapterClickListener.setOnItemClickListener(position,logistics);
                }
            }
        });
    }
}
