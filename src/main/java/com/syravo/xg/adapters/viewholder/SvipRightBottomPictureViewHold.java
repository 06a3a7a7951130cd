/*
 * Renders one rights picture item. The picture comes from its URL, or a default drawable when the
 * URL is empty. The title is highlighted when the item is selected. A click on the content layout
 * is reported to the listener with the position and the item. The fields are assigned by the
 * subclass after inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.SvipRightsInfomationItemResponse;
import com.syravo.xg.utils.ImageLoader;

public class SvipRightBottomPictureViewHold extends LinearLayout {


    LinearLayout ll_content;

    ImageView ivPicture;
    TextView tvTitle;

    public SvipRightBottomPictureViewHold(Context context) {
        super(context);
    }

    public SvipRightBottomPictureViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parameters are final because the click listener created below captures them. Each bind
     * installs a new listener, so a clicked row always reports the item and position it was last
     * bound to.
     */
    public void bind(final SvipRightsInfomationItemResponse logistics, final int position, final AdapterClickListener adapterClickListener) {
        if (!TextUtils.isEmpty(logistics.getPic())) {
            ImageLoader.loadImage(logistics.getPic(), ivPicture);
        } else {
            // Setting the default explicitly keeps a reused row from showing the previous item's
            // picture.
            ivPicture.setImageResource(R.drawable.defaultmage);
        }


        // Selected items use color_C5833D and others color_666666. Both branches set a color, so
        // selection state never carries over between binds.
        if (logistics.isSelect()) {
            tvTitle.setTextColor(getResources().getColor(R.color.color_C5833D));
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.color_666666));
        }

        if (TextUtils.isEmpty(logistics.getPicDesc())) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(logistics.getPicDesc());
        }

        // 通过父布局（ll_content）的点击来响应整个条目的点击
        ll_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, clicks are accepted and ignored.
                if (adapterClickListener != null) {
                    adapterClickListener.setOnItemClickListener(position, logistics);
                }
            }
        });
    }
}
