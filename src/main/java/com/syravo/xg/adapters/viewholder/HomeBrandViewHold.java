/*
 * Shows one brand banner image on the home page. Once the image view is bound, afaterView sizes it
 * to the full screen width at a fixed 1.53 width-to-height ratio, and either bind overload loads
 * the entry picture into it.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syravo.xg.models.GroupTeMaiModle;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.utils.ImageLoader;

/**
 * 首页品牌module布局
 */
public class HomeBrandViewHold extends LinearLayout {

    ImageView bgitemlogo;

    public HomeBrandViewHold(Context context) {
        super(context);
    }

    public HomeBrandViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The height is the width divided by 1.53, with the fraction cut off in text form. For a
     * 1080-pixel screen, 1080 / 1.53 is 705.88..., so the height becomes 705. The cast requires
     * the image's parent to be a LinearLayout.
     */
    void afaterView() {
        int width = getResources().getDisplayMetrics().widthPixels;
        double div = Double.valueOf(width / 1.53);
        String value = String.valueOf(div);
        if (value.indexOf(".") > 0) {
            value = value.substring(0, value.indexOf("."));
        }
        LayoutParams layoutParams = (LayoutParams) bgitemlogo.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = Integer.parseInt(value);
        bgitemlogo.setLayoutParams(layoutParams);
    }

    public void bind(final GroupTeMaiModle entryModle) {

        ImageLoader.loadImage(entryModle.getEntryPic(), bgitemlogo);
    }

    public void bind(final CustomListResponse customListResponse) {
        ImageLoader.loadImage(customListResponse.getEntryPic(), bgitemlogo);
    }
}
