/*
 * Shows one entry of a video list: bind copies a VideoPlayListResponse's cover, shop logo, title,
 * shop name and like-count text into the five child views. Nothing here assigns those fields. They
 * must be filled from the layout, as VideoListViewHold_.onViewChanged does, before bind is called,
 * or bind dereferences null views.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.VideoPlayListResponse;
import com.syravo.xg.utils.ImageLoader;

import pl.droidsonroids.gif.GifImageView;

public class VideoListViewHold extends LinearLayout {
    ImageView ivMechtLogo;
    GifImageView ivProductImage;
    TextView tvGoodCount;
    TextView tvMechatName;
    TextView tvProductName;

    public VideoListViewHold(Context context) {


        super(context);
    }

    public VideoListViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void bind(VideoPlayListResponse videoPlayListResponse) {
        ImageLoader.loadImage(videoPlayListResponse.getVideoCover(), ivProductImage);
        ImageLoader.loadCircleImage(videoPlayListResponse.getShopLogo(), ivMechtLogo, R.drawable.shop_default_logo);
        tvProductName.setText(videoPlayListResponse.getTitle());
        tvMechatName.setText(videoPlayListResponse.getShopName());
        tvGoodCount.setText(videoPlayListResponse.getLikeCountDisplayName());
    }

}
