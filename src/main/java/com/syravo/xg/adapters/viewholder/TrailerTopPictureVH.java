/*
 * bind sizes the poster from screenWidth and the ratio parsed by ratio, then loads the picture and
 * the benefit text.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.TrailerToppicModel;
import com.syravo.xg.utils.ImageLoader;

/**
 * Poster at the top of a trailer page, sized to the screen width and the given "w:h" aspect
 * ratio, with the activity's benefit line under it.
 */
public class TrailerTopPictureVH extends LinearLayout {
    ImageView imgTop;
    TextView txtBenefit;

    public TrailerTopPictureVH(Context context) {
        super(context);
    }

    public TrailerTopPictureVH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(TrailerToppicModel model, int position, int screenWidth, int screenHeight, String aspectRatio) {
        // Edits the params already on imgTop, so imgTop must first come from the inflated layout.
        ViewGroup.LayoutParams params = imgTop.getLayoutParams();
        params.width = screenWidth;
        // Height is the width divided by w/h, truncated: 1080 with "16:9" gives 1080 / 1.777… =
        // 607.
        params.height = (int) (screenWidth / ratio(aspectRatio));
        imgTop.setLayoutParams(params);
        ImageLoader.loadImage(model.getPosterPic(), imgTop);
        txtBenefit.setText(model.getBenefitPoint());
    }

    static float ratio(String aspectRatio) {
        try {
            String[] parts = aspectRatio.split(":");
            return Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
        } catch (RuntimeException e) {
            return 2.4f;
        }
    }
}
