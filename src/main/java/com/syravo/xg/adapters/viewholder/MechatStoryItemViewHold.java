/*
 * Shows one story card whose width is set to the full screen, with optional text and an optional
 * picture from a MechatStoryMode. Taps on the picture are passed to a
 * MechatStoryAdapterClickListener together with the item's picUrl. The three view fields start
 * unset and are assigned by MechatStoryItemViewHold_ after it inflates its layout, so bind needs
 * an instance built through that subclass.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.interfaces.MechatStoryAdapterClickListener;
import com.syravo.xg.models.MechatStoryMode;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

public class MechatStoryItemViewHold extends LinearLayout {
    LinearLayout llStory;
    TextView tvContent;
    ImageView ivContent;

    /**
     * Kept from construction so bind can ask Tool for the screen width.
     */
    private Context mContext;

    public MechatStoryItemViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public MechatStoryItemViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void bind(MechatStoryMode object, MechatStoryAdapterClickListener adapterClickListener) {
        //卡片宽度铺满屏幕
        LayoutParams layoutParams = (LayoutParams) llStory.getLayoutParams();
        // This runs again on every bind. The cast needs llStory's layout params to be
        // LinearLayout.LayoutParams, which means its parent must be a LinearLayout.
        layoutParams.width = Tool.getScreenWidth(mContext);
        llStory.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(object.getContent())) {
            tvContent.setText(object.getContent());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a view bound again does not keep the
            // previous item's text.
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(object.getPic())) {
            ImageLoader.loadImage(object.getPic(), ivContent);
            ivContent.setVisibility(View.VISIBLE);
        } else {
            ivContent.setVisibility(View.GONE);
        }

        // Clicking depends on picUrl, which is a separate field from pic, so a picture can be
        // shown yet not be clickable. Clearing the listener in the else branch stops an earlier
        // bind's handler from firing for this item.
        if (!TextUtils.isEmpty(object.getPicUrl())) {
            ivContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener is accepted, and the tap is then ignored.
                    if (adapterClickListener != null) {
                        adapterClickListener.setOnImageClickListener(object.getPicUrl());
                    }
                }
            });
        } else {
            ivContent.setOnClickListener(null);
        }
    }
}
